// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 715.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginFinSecuAssureInfoQuery extends TradeQuery {
	public MarginFinSecuAssureInfoQuery() {
		super(112, 715);
	}

	public MarginFinSecuAssureInfoQuery(byte[] body) {
		super(body);
	}
}
