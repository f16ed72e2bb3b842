// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class TradeSuitableQuesQuery extends TradeQuery {
	public TradeSuitableQuesQuery() {
		super(0, 0);
	}

	public TradeSuitableQuesQuery(byte[] body) {
		super(body);
	}
}
