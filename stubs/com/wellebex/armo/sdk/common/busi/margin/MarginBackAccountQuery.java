// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 452.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.stock.BankAccountQuery;

public class MarginBackAccountQuery extends BankAccountQuery {
	public MarginBackAccountQuery() {
		super(112, 452);
	}

	public MarginBackAccountQuery(byte[] body) {
		super(body);
	}
}
