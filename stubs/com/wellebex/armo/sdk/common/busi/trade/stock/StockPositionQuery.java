// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 403.
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class StockPositionQuery extends TradeQuery {
	public StockPositionQuery() {
		super(103, 403);
	}

	public StockPositionQuery(byte[] body) {
		super(body);
	}

	public String getSeat() {
		return getInfoByParam("seat_no");
	}
}
