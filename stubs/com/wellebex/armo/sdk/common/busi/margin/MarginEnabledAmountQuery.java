// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 301.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginEnabledAmountQuery extends TradeQuery {
	public MarginEnabledAmountQuery() {
		super(112, 301);
	}

	public MarginEnabledAmountQuery(byte[] body) {
		super(body);
	}

	public String getErrorNo() {
		return getHeadParam("error_no");
	}
}
