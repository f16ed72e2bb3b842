// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 7721.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class BjhgUnExpiredQuery extends TradeQuery {
	public BjhgUnExpiredQuery() {
		super(103, 7721);
	}

	public BjhgUnExpiredQuery(byte[] body) {
		super(body);
	}

	public void setAdvanceBuyFlag(String advanceBuyFlag) {
		setInfoByParam("advance_buy_flag", advanceBuyFlag);
	}
}
