// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FutsBankAccountQuery extends TradeQuery {
	public FutsBankAccountQuery() {
		super(0, 0);
	}

	public FutsBankAccountQuery(byte[] body) {
		super(body);
	}
}
