// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 502.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class BankBalanceQuery extends TradeQuery {
	public BankBalanceQuery(byte[] body) {
		super(body);
	}
}
