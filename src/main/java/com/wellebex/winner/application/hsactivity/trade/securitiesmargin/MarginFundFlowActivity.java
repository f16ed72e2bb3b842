/*
 * Sends a date-ranged TradeQuery and lists its rows. initViews sets emptyMessage and
 * selectedIndex2 before the base setup, and doQuery reuses selectedIndex2 as the second code of
 * the query.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

/**
 * 信用账户--融资融券流水查询
 * 
 */
public class MarginFundFlowActivity extends TradeWithDateActivity {

	@Override
	public void initViews(Bundle savedInstanceState) {
		emptyMessage = "没有流水记录！";
		selectedIndex2 = 412;
		super.initViews(savedInstanceState);
	}

	@Override
	protected boolean doQuery() {
		showProgress();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		// The code is taken from selectedIndex2 (412) rather than a literal, so changing that
		// field changes the query sent.
		TradeQuery tradeQuery = new TradeQuery(112, selectedIndex2);
		tradeQuery.setInfoByParam("start_date", startDate);
		tradeQuery.setInfoByParam("end_date", endDate);
		TradeQuoteRequests.sendTradeRequest(tradeQuery, rowClickListener);
		return true;
	}
}
