// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 6177.
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class ThirdMarketQuoteQuery extends TradeQuery {
	public ThirdMarketQuoteQuery() {
		super(103, 6177);
	}

	public ThirdMarketQuoteQuery(byte[] body) {
		super(body);
	}

	public String getYxsbjg() {
		return getInfoByParam("yxsbjg");
	}

	public String getYxsbsl() {
		return getInfoByParam("yxsbsl");
	}

	public String getYxzdydh() {
		return getInfoByParam("yxzdydh");
	}

	public String getYxzqdm() {
		return getInfoByParam("yxzqdm");
	}

	public void setEntrustWay(String entrustWay) {
		setInfoByParam("entrust_way", entrustWay);
	}

	public void setTransType(String transType) {
		setInfoByParam("trans_type", transType);
	}
}
