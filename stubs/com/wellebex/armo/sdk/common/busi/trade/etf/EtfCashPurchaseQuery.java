// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class EtfCashPurchaseQuery extends TradeQuery {
	public EtfCashPurchaseQuery() {
		super(0, 0);
	}

	public EtfCashPurchaseQuery(byte[] body) {
		super(body);
	}
}
