// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 28413.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class CashReservedDateQuery extends TradeQuery {
	public CashReservedDateQuery() {
		super(103, 28413);
	}

	public CashReservedDateQuery(byte[] body) {
		super(body);
	}

	public String getValidDate() {
		return getInfoByParam("valid_date");
	}
}
