// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 706.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginSloDebitDetailsQuery extends TradeQuery {
	public MarginSloDebitDetailsQuery() {
		super(112, 706);
	}

	public MarginSloDebitDetailsQuery(byte[] body) {
		super(body);
	}

	public void setStartDate(String startDate) {
		setInfoByParam("start_date", startDate);
	}
}
