// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 716.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginSloSecuAssureInfoQuery extends TradeQuery {
	public MarginSloSecuAssureInfoQuery() {
		super(112, 716);
	}

	public MarginSloSecuAssureInfoQuery(byte[] body) {
		super(body);
	}
}
