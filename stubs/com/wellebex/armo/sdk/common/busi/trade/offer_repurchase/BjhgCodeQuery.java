// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class BjhgCodeQuery extends TradeQuery {
	public BjhgCodeQuery() {
		super(0, 0);
	}

	public BjhgCodeQuery(byte[] body) {
		super(body);
	}
}
