// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class ThirdMarketEntrustQuery extends TradeQuery {
	public ThirdMarketEntrustQuery() {
		super(0, 0);
	}

	public ThirdMarketEntrustQuery(byte[] body) {
		super(body);
	}
}
