// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 28352.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class BjhgLargeAheadCancelQuery extends TradeQuery {
	public BjhgLargeAheadCancelQuery() {
		super(103, 28352);
	}

	public BjhgLargeAheadCancelQuery(byte[] body) {
		super(body);
	}
}
