// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 111, function 452.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.stock.BankAccountQuery;

public class FutsBankAccountQuery extends BankAccountQuery {
	public FutsBankAccountQuery() {
		super(111, 452);
	}

	public FutsBankAccountQuery(byte[] body) {
		super(body);
	}
}
