// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class CashRedeemableQuery extends TradeQuery {
	public CashRedeemableQuery() {
		super(0, 0);
	}

	public CashRedeemableQuery(byte[] body) {
		super(body);
	}
}
