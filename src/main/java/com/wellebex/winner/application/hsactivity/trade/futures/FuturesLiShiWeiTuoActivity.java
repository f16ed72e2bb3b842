/*
 * Looks up futures historical entrusts for the inherited start and end date fields by building a
 * 111/1505 TradeQuery and passing it with rowClickListener to sendTradeQuery.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

/**
 * 期货历史委托查询
 */
public class FuturesLiShiWeiTuoActivity extends TradeWithDateActivity {

	@Override
	public void initViews(Bundle savedInstanceState) {
		titleKey = "2-8-9";
		super.initViews(savedInstanceState);
		// Set after super.initViews, selectedIndex2 matches the 1505 used as doQuery's second
		// query argument.
		selectedIndex2 = 1505;
	}

	@Override
	protected boolean doQuery() {
		showProgress();
		String start = startDateEdit.getText().toString();
		String end = endDateEdit.getText().toString();
		TradeQuery query = new TradeQuery(111, 1505);
		query.setInfoByParam("begin_date", start);
		query.setInfoByParam("end_date", end);
		TradeQuoteRequests.sendTradeQuery(rowClickListener, query);
		return true;
	}
}
