// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 9838.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class EtfCashPurchaseQuery extends TradeQuery {
	public EtfCashPurchaseQuery() {
		super(103, 9838);
	}

	public EtfCashPurchaseQuery(byte[] body) {
		super(body);
	}
}
