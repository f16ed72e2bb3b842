// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class BjhgPlanInfoQuery extends TradeQuery {
	public BjhgPlanInfoQuery() {
		super(0, 0);
	}

	public BjhgPlanInfoQuery(byte[] body) {
		super(body);
	}
}
