/*
 * Sends a date-ranged trade query built from the inherited start and end date fields, and hands
 * the reply to the shared row listener.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

import unnamed.TradeQuoteRequests;

public class PeiHaoActivity extends TradeWithDateActivity
{
	@Override
	protected boolean doQuery()
	{
		showProgress();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		TradeQuery query = new TradeQuery(103, 406);
		query.setInfoByParam("start_date",startDate);
		query.setInfoByParam("end_date",endDate);
		TradeQuoteRequests.sendQueryDirected(query, rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		emptyMessage="没有配号记录！";
		// Matches the function number that doQuery passes to TradeQuery. It is set before the base
		// setup runs, together with the empty-list message.
		selectedIndex2 = 406;
		super.initViews(savedInstanceState);
		titleKey = "1-21-4-13";
	}
	
}
