// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 728.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginDebitChangesQuery extends TradeQuery {
	public MarginDebitChangesQuery() {
		super(112, 728);
	}

	public MarginDebitChangesQuery(byte[] body) {
		super(body);
	}
}
