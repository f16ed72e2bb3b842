// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 7723.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class ShEtfEntrustQuery extends TradeQuery {
	public ShEtfEntrustQuery() {
		super(103, 7723);
	}

	public ShEtfEntrustQuery(byte[] body) {
		super(body);
	}
}
