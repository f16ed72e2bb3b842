// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class EtfSharePurchaseQuery extends TradeQuery {
	public EtfSharePurchaseQuery() {
		super(0, 0);
	}

	public EtfSharePurchaseQuery(byte[] body) {
		super(body);
	}
}
