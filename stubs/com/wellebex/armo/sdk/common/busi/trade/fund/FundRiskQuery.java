// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FundRiskQuery extends TradeQuery {
	public FundRiskQuery() {
		super(0, 0);
	}

	public FundRiskQuery(byte[] body) {
		super(body);
	}
}
