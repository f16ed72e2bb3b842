// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 7720.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class BjhgEntrustQuery extends TradeQuery {
	public BjhgEntrustQuery() {
		super(103, 7720);
	}

	public BjhgEntrustQuery(byte[] body) {
		super(body);
	}
}
