// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 7413.
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class FundQuoteQuery extends TradeQuery {
	public FundQuoteQuery() {
		super(103, 7413);
	}

	public FundQuoteQuery(byte[] body) {
		super(body);
	}

	public String getChargeType() {
		return getInfoByParam("charge_type");
	}

	public String getFundCode() {
		return getInfoByParam("fund_code");
	}

	public String getFundCompany() {
		return getInfoByParam("fund_company");
	}

	public String getFundName() {
		return getInfoByParam("fund_name");
	}
}
