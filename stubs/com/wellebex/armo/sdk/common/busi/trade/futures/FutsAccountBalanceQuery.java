// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FutsAccountBalanceQuery extends TradeQuery {
	public FutsAccountBalanceQuery() {
		super(0, 0);
	}

	public FutsAccountBalanceQuery(byte[] body) {
		super(body);
	}
}
