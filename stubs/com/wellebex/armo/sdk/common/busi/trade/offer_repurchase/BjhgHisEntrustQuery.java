// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 7750.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class BjhgHisEntrustQuery extends TradeQuery {
	public BjhgHisEntrustQuery() {
		super(103, 7750);
	}

	public BjhgHisEntrustQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String beginDate) {
		setInfoByParam("begin_date", beginDate);
	}
}
