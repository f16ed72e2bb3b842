/*
 * Queries function 412 for the date range typed into the inherited start and end fields, and
 * passes the reply to the row listener through sendQuery.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

import unnamed.TradeQuoteRequests;

public class STFundFlowActivity extends TradeWithDateActivity
{
	@Override
	protected boolean doQuery()
	{
		showProgress();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		TradeQuery query = new TradeQuery(103, 412);
		query.setInfoByParam("start_date", startDate);
		query.setInfoByParam("end_date", endDate);
		TradeQuoteRequests.sendQuery(query, rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		emptyMessage = "没有流水记录！";
		// Matches the function number used in doQuery and is set before the base setup runs.
		selectedIndex2 = 412;
		super.initViews(savedInstanceState);
		titleKey = "1-21-4-8";
	}

}
