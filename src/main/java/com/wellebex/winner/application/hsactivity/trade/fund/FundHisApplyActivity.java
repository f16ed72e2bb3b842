/*
 * Queries history for the date range in the start and end fields through queryDateRangeWithLimit,
 * with results going to rowClickListener. selectedIndex2 7450 and title key 1-21-5-8 are set after
 * super.initViews.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

public class FundHisApplyActivity extends TradeWithDateActivity
{
	
	@Override
	public void initViews(final Bundle icicle)
	{
		
		super.initViews(icicle);
		selectedIndex2 = 7450;
		titleKey = "1-21-5-8";
	}
	
	@Override
	protected boolean doQuery()
	{
		showProgress();
		TradeQuoteRequests.queryDateRangeWithLimit(startDateEdit.getText().toString(),
			endDateEdit.getText().toString(), rowClickListener);
		return true;
		
	}
}
