// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 502.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountBalanceQuery;

public class MarginAccountBalanceQuery extends FutsAccountBalanceQuery {
	public MarginAccountBalanceQuery() {
		super(112, 502);
	}

	public MarginAccountBalanceQuery(byte[] body) {
		super(body);
	}

	public String getErrorNo() {
		return getHeadParam("error_no");
	}

	public void setFundPassword(String fundPassword) {
		setInfoByParam("fund_password", fundPassword);
	}
}
