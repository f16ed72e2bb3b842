// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class ShEtfEntrustQuery extends TradeQuery {
	public ShEtfEntrustQuery() {
		super(0, 0);
	}

	public ShEtfEntrustQuery(byte[] body) {
		super(body);
	}
}
