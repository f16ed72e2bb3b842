// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class CashProductHisProfitQuery extends TradeQuery {
	public CashProductHisProfitQuery() {
		super(0, 0);
	}

	public CashProductHisProfitQuery(byte[] body) {
		super(body);
	}
}
