// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 702.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginBuyableQuery extends TradeQuery {
	public MarginBuyableQuery() {
		super(112, 702);
	}

	public MarginBuyableQuery(byte[] body) {
		super(body);
	}

	public String getErrorNo() {
		return getHeadParam("error_no");
	}

	public void setEntrustType(String entrustType) {
		setInfoByParam("entrust_type", entrustType);
	}
}
