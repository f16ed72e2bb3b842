// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 7470.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class CashProductRegQuery extends TradeQuery {
	public CashProductRegQuery() {
		super(103, 7470);
	}

	public CashProductRegQuery(byte[] body) {
		super(body);
	}

	public String getExpiryDate() {
		return getInfoByParam("expiry_date");
	}

	public String getFundCode() {
		return getInfoByParam("fund_code");
	}

	public String getOfcashBalance() {
		return getInfoByParam("ofcash_balance");
	}

	public String getOfcashStatus() {
		return getInfoByParam("ofcash_status");
	}

	public String getPauseExpiryDate() {
		return getInfoByParam("pause_expiry_date");
	}
}
