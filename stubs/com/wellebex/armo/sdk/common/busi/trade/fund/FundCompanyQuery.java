// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 7417.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FundCompanyQuery extends TradeQuery {
	public FundCompanyQuery() {
		super(103, 7417);
	}

	public FundCompanyQuery(byte[] body) {
		super(body);
	}

	public String getExchangeName() {
		return getInfoByParam("exchange_name");
	}

	public String getFundCompany() {
		return getInfoByParam("fund_company");
	}
}
