// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class CashReservedDateQuery extends TradeQuery {
	public CashReservedDateQuery() {
		super(0, 0);
	}

	public CashReservedDateQuery(byte[] body) {
		super(body);
	}
}
