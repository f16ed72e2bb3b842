// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 705.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginDebitSummaryQuery extends TradeQuery {
	public MarginDebitSummaryQuery() {
		super(112, 705);
	}

	public MarginDebitSummaryQuery(byte[] body) {
		super(body);
	}

	public String getEnableBalance() {
		return getInfoByParam("enable_balance");
	}

	public String getEnableReturnBalance() {
		return getInfoByParam("enable_return_balance");
	}

	public String getFareDebit() {
		return getInfoByParam("fare_debit");
	}

	public String getFinCompactFare() {
		return getInfoByParam("fin_compact_fare");
	}

	public String getFinCompactInterest() {
		return getInfoByParam("fin_compact_interest");
	}

	public String getFinanceDebit() {
		return getInfoByParam("finance_debit");
	}

	public String getInterestDebit() {
		return getInfoByParam("interest_debit");
	}

	public String getNeedReturnBalance() {
		return getInfoByParam("need_return_balance");
	}
}
