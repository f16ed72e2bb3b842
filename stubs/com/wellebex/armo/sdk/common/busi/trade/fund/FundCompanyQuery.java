// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FundCompanyQuery extends TradeQuery {
	public FundCompanyQuery() {
		super(0, 0);
	}

	public FundCompanyQuery(byte[] body) {
		super(body);
	}
}
