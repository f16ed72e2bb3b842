// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 7722.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class BjhgTransactionsQuery extends TradeQuery {
	public BjhgTransactionsQuery() {
		super(103, 7722);
	}

	public BjhgTransactionsQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String beginDate) {
		setInfoByParam("begin_date", beginDate);
	}
}
