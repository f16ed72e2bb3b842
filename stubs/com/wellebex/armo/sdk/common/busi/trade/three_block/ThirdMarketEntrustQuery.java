// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 333.
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class ThirdMarketEntrustQuery extends TradeQuery {
	public ThirdMarketEntrustQuery() {
		super(103, 333);
	}

	public ThirdMarketEntrustQuery(byte[] body) {
		super(body);
	}

	public void setActionIn(String actionIn) {
		setInfoByParam("action_in", actionIn);
	}

	public void setSortDirection(String sortDirection) {
		setInfoByParam("sort_direction", sortDirection);
	}
}
