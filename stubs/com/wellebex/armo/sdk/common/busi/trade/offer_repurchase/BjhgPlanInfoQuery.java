// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 7727.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class BjhgPlanInfoQuery extends TradeQuery {
	public BjhgPlanInfoQuery() {
		super(103, 7727);
	}

	public BjhgPlanInfoQuery(byte[] body) {
		super(body);
	}
}
