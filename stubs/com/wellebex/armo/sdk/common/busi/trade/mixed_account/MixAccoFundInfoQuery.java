// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.mixed_account;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MixAccoFundInfoQuery extends TradeQuery {
	public MixAccoFundInfoQuery() {
		super(0, 0);
	}

	public MixAccoFundInfoQuery(byte[] body) {
		super(body);
	}
}
