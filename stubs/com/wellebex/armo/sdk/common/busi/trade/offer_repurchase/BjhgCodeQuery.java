// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 7700.
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class BjhgCodeQuery extends TradeQuery {
	public BjhgCodeQuery() {
		super(103, 7700);
	}

	public BjhgCodeQuery(byte[] body) {
		super(body);
	}

	public String getApptermDateFlag() {
		return getInfoByParam("appterm_date_flag");
	}

	public String getBuyFlag() {
		return getInfoByParam("buy_flag");
	}

	public String getEndDateFlag() {
		return getInfoByParam("end_date_flag");
	}
}
