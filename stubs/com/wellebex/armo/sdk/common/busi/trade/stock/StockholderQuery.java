// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class StockholderQuery extends TradeQuery {
	public StockholderQuery() {
		super(0, 0);
	}

	public StockholderQuery(byte[] body) {
		super(body);
	}
}
