/*
 * Looks up futures historical trades for the inherited start and end date fields by sending a
 * TradeQuery built with 111 and 1507, together with rowClickListener, through sendQueryReturn.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

/**
 * 期货历史成交查询
 */
public class FuturesLiShiChengjiaoActivity extends TradeWithDateActivity {

	@Override
	public void initViews(Bundle savedInstanceState) {
		titleKey = "2-8-10";
		// titleKey is assigned before super.initViews so it is already set while the base setup
		// runs.
		super.initViews(savedInstanceState);
		// selectedIndex2 takes the same 1507 that doQuery passes as the query's second argument.
		selectedIndex2 = 1507;
	}

	@Override
	protected boolean doQuery() {
		showProgress();
		String start = startDateEdit.getText().toString();
		String end = endDateEdit.getText().toString();
		TradeQuery query = new TradeQuery(111, 1507);
		query.setInfoByParam("begin_date", start);
		query.setInfoByParam("end_date", end);
		TradeQuoteRequests.sendQueryReturn(query, rowClickListener);
		return true;
	}
}
