// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginCustomerInfoQuery extends TradeQuery {
	public MarginCustomerInfoQuery() {
		super(0, 0);
	}

	public MarginCustomerInfoQuery(byte[] body) {
		super(body);
	}
}
