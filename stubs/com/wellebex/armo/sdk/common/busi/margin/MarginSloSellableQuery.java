// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 703.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginSloSellableQuery extends TradeQuery {
	public MarginSloSellableQuery() {
		super(112, 703);
	}

	public MarginSloSellableQuery(byte[] body) {
		super(body);
	}
}
