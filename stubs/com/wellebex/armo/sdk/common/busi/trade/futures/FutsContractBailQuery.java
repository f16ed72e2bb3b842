// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FutsContractBailQuery extends TradeQuery {
	public FutsContractBailQuery() {
		super(0, 0);
	}

	public FutsContractBailQuery(byte[] body) {
		super(body);
	}
}
