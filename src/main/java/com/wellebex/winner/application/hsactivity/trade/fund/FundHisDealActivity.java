/*
 * Queries history for the date range in the start and end fields through queryDateRange7452, with
 * results going to rowClickListener. selectedIndex2 7452 and title key 1-21-5-9 are set after
 * super.initViews.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

public class FundHisDealActivity extends TradeWithDateActivity
{
	
	@Override
	public void initViews(final Bundle icicle)
	{
		
		super.initViews(icicle);
		selectedIndex2 = 7452;
		titleKey = "1-21-5-9";
	}
	
	@Override
	protected boolean doQuery()
	{
		showProgress();
		TradeQuoteRequests.queryDateRange7452(startDateEdit.getText().toString(), endDateEdit.getText().toString(), rowClickListener);
		return true;
		
	}
}
