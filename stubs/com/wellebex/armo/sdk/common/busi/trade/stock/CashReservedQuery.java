// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class CashReservedQuery extends TradeQuery {
	public CashReservedQuery() {
		super(0, 0);
	}

	public CashReservedQuery(byte[] body) {
		super(body);
	}
}
