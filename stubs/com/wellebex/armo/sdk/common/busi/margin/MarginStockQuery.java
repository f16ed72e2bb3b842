// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 403.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginStockQuery extends TradeQuery {
	public MarginStockQuery() {
		super(112, 403);
	}

	public MarginStockQuery(byte[] body) {
		super(body);
	}
}
