/*
 * Sends a date-ranged query asynchronously to the row listener, using selectedIndex2 as the
 * function number.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

import unnamed.TradeQuoteRequests;

public class STHisBargainActivity extends TradeWithDateActivity
{
	@Override
	protected boolean doQuery()
	{
		showProgress();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		// Reads selectedIndex2 instead of a constant, so changing the 411 set in initViews changes
		// which query is sent.
		TradeQuery query = new TradeQuery(103, selectedIndex2);
		query.setInfoByParam("start_date",startDate);
		query.setInfoByParam("end_date",endDate);
		TradeQuoteRequests.sendQueryAsync(query, rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		emptyMessage="没有成交记录！";
		selectedIndex2 = 411;
		super.initViews(savedInstanceState);
		titleKey = "1-21-4-12";
	}

}
