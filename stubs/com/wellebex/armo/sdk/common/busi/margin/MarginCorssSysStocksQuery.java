// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 28036.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginCorssSysStocksQuery extends TradeQuery {
	public MarginCorssSysStocksQuery() {
		super(112, 28036);
	}

	public MarginCorssSysStocksQuery(byte[] body) {
		super(body);
	}
}
