// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginEnabledAmountQuery extends TradeQuery {
	public MarginEnabledAmountQuery() {
		super(0, 0);
	}

	public MarginEnabledAmountQuery(byte[] body) {
		super(body);
	}
}
