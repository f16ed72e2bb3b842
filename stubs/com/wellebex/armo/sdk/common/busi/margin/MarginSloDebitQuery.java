// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginSloDebitQuery extends TradeQuery {
	public MarginSloDebitQuery() {
		super(0, 0);
	}

	public MarginSloDebitQuery(byte[] body) {
		super(body);
	}
}
