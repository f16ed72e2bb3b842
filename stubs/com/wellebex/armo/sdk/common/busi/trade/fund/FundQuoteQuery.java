// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FundQuoteQuery extends TradeQuery {
	public FundQuoteQuery() {
		super(0, 0);
	}

	public FundQuoteQuery(byte[] body) {
		super(body);
	}
}
