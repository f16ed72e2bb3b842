/*
 * Queries historical entrusts over a date range. The start and end fields are read as typed and
 * sent as start_date and end_date in a TradeQuery, and rowClickListener receives the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

import unnamed.TradeQuoteRequests;

public class ETFHisEntrustQueryActivity extends TradeWithDateActivity {
	
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		selectedIndex2 = 421;
		super.initViews(savedInstanceState);
		// The title key is set after super.initViews.
		this.titleKey = "1-21-4-23";
	}
	
	@Override
	protected boolean doQuery() {
		this.showProgress();
		// Both dates are sent unchecked, so empty or reversed ranges are passed on as typed.
		String strDateBegin = startDateEdit.getText().toString();
		String strDateFinish = endDateEdit.getText().toString();
		TradeQuery query = new TradeQuery(103,7752);
		query.setInfoByParam("start_date", strDateBegin);
		query.setInfoByParam("end_date", strDateFinish);
		TradeQuoteRequests.sendTradeQuery(rowClickListener, query);
		return true;
	}

}
