// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 727.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginSloTypeQuery extends TradeQuery {
	public MarginSloTypeQuery() {
		super(112, 727);
	}

	public MarginSloTypeQuery(byte[] body) {
		super(body);
	}
}
