// Stand-in for the network SDK (not the vendor's code), written from the app's callers.
package com.wellebex.armo.sdk.common.busi.trade.mixed_account;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MixAccoBankAccoQuery extends TradeQuery {
	public MixAccoBankAccoQuery() {
		super(0, 0);
	}

	public MixAccoBankAccoQuery(byte[] body) {
		super(body);
	}
}
