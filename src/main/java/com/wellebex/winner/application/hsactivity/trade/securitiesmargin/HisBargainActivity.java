/*
 * Overrides only doQuery of STHisBargainActivity, sending a TradeQuery built from the pair 112 and
 * 411 with the start and end dates taken from the edit fields.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.STHisBargainActivity;

import unnamed.TradeQuoteRequests;

/**
 * 融资融券历史成交查询-即查融资又查融券
 * 
 */
public class HisBargainActivity extends STHisBargainActivity {

	@Override
	protected boolean doQuery() {
		showProgress();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		// Dates are passed as typed; no format or order check happens here.
		TradeQuery tradeQuery = new TradeQuery(112, 411);
		tradeQuery.setInfoByParam("start_date", startDate);
		tradeQuery.setInfoByParam("end_date", endDate);
		TradeQuoteRequests.sendTradeRequest(tradeQuery, rowClickListener);
		return true;
	}
}
