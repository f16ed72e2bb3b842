// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class SecuBallotageQuery extends TradeQuery {
	public SecuBallotageQuery() {
		super(0, 0);
	}

	public SecuBallotageQuery(byte[] body) {
		super(body);
	}
}
