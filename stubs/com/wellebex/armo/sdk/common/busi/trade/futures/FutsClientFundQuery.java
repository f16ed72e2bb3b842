// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 111, function 1508.
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FutsClientFundQuery extends TradeQuery {
	public FutsClientFundQuery() {
		super(111, 1508);
	}

	public FutsClientFundQuery(byte[] body) {
		super(body);
	}

	public String getClientRisk() {
		return getInfoByParam("client_risk");
	}

	public String getEnableBalance() {
		return getInfoByParam("enable_balance");
	}
}
