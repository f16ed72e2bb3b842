// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginSloSecuAssureInfoQuery extends TradeQuery {
	public MarginSloSecuAssureInfoQuery() {
		super(0, 0);
	}

	public MarginSloSecuAssureInfoQuery(byte[] body) {
		super(body);
	}
}
