// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginAccountBalanceQuery extends TradeQuery {
	public MarginAccountBalanceQuery() {
		super(0, 0);
	}

	public MarginAccountBalanceQuery(byte[] body) {
		super(body);
	}
}
