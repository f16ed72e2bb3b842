// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 513.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class CashReservedQuery extends TradeQuery {
	public CashReservedQuery() {
		super(103, 513);
	}

	public CashReservedQuery(byte[] body) {
		super(body);
	}

	public String getReserveBalance() {
		return getInfoByParam("reserve_balance");
	}

	public String getValidDate() {
		return getInfoByParam("valid_date");
	}
}
