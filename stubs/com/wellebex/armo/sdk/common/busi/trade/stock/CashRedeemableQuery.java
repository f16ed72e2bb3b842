// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 7472.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class CashRedeemableQuery extends TradeQuery {
	public CashRedeemableQuery() {
		super(103, 7472);
	}

	public CashRedeemableQuery(byte[] body) {
		super(body);
	}

	public String getEnableSell() {
		return getInfoByParam("enable_sell");
	}
}
