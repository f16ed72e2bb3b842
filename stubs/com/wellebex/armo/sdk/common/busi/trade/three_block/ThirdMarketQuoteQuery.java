// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class ThirdMarketQuoteQuery extends TradeQuery {
	public ThirdMarketQuoteQuery() {
		super(0, 0);
	}

	public ThirdMarketQuoteQuery(byte[] body) {
		super(body);
	}
}
