// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class BjhgEntrustQuery extends TradeQuery {
	public BjhgEntrustQuery() {
		super(0, 0);
	}

	public BjhgEntrustQuery(byte[] body) {
		super(body);
	}
}
