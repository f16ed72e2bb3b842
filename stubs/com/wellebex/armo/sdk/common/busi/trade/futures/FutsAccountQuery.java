// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FutsAccountQuery extends TradeQuery {
	public FutsAccountQuery() {
		super(0, 0);
	}

	public FutsAccountQuery(byte[] body) {
		super(body);
	}
}
