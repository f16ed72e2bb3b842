// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 729.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginAnnualInterestQuery extends TradeQuery {
	public MarginAnnualInterestQuery() {
		super(112, 729);
	}

	public MarginAnnualInterestQuery(byte[] body) {
		super(body);
	}
}
