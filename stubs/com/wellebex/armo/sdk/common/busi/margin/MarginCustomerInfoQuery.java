// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 415.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginCustomerInfoQuery extends TradeQuery {
	public MarginCustomerInfoQuery() {
		super(112, 415);
	}

	public MarginCustomerInfoQuery(byte[] body) {
		super(body);
	}
}
