// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class BankBalanceQuery extends TradeQuery {
	public BankBalanceQuery() {
		super(0, 0);
	}

	public BankBalanceQuery(byte[] body) {
		super(body);
	}
}
