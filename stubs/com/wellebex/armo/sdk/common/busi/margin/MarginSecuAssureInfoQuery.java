// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginSecuAssureInfoQuery extends TradeQuery {
	public MarginSecuAssureInfoQuery() {
		super(0, 0);
	}

	public MarginSecuAssureInfoQuery(byte[] body) {
		super(body);
	}
}
