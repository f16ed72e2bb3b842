// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 713.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginNontradeEntrustQuery extends TradeQuery {
	public MarginNontradeEntrustQuery() {
		super(112, 713);
	}

	public MarginNontradeEntrustQuery(byte[] body) {
		super(body);
	}

	public void setActionIn(String actionIn) {
		setInfoByParam("action_in", actionIn);
	}

	public void setBeginDate(String beginDate) {
		setInfoByParam("begin_date", beginDate);
	}
}
