// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 28414.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class CashProductHisProfitQuery extends TradeQuery {
	public CashProductHisProfitQuery() {
		super(103, 28414);
	}

	public CashProductHisProfitQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String beginDate) {
		setInfoByParam("begin_date", beginDate);
	}
}
