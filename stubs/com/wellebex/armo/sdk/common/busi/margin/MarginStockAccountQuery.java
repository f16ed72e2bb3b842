// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 407.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;

public class MarginStockAccountQuery extends StockholderQuery {
	public MarginStockAccountQuery() {
		super(112, 407);
	}

	public MarginStockAccountQuery(byte[] body) {
		super(body);
	}
}
