// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 9836.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class EtfSharePurchaseQuery extends TradeQuery {
	public EtfSharePurchaseQuery() {
		super(103, 9836);
	}

	public EtfSharePurchaseQuery(byte[] body) {
		super(body);
	}
}
