// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 720.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginFinDebitDetailsQuery extends TradeQuery {
	public MarginFinDebitDetailsQuery() {
		super(112, 720);
	}

	public MarginFinDebitDetailsQuery(byte[] body) {
		super(body);
	}

	public void setStartDate(String startDate) {
		setInfoByParam("start_date", startDate);
	}
}
