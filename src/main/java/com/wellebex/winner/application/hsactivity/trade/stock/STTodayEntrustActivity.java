/*
 * Lists request 401 through the row listener, and on resume runs the query again only when
 * AccountInfo.consumeFlag() returns true.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.AccountInfo;
import unnamed.TradeQuoteRequests;

public class STTodayEntrustActivity extends TradeAbstractListActivity
{	
	@Override
	protected boolean queryData() 
	{
		showProgress();
		TradeQuoteRequests.queryTodayEntrustDefault((Handler) rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		selectedIndex2 = 401;
		setContentView(R.layout.trade_stocklist_activity);
		super.initViews(savedInstanceState);
		titleKey = "1-21-4-9";
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// When the flag is not true, returning to the screen keeps the rows from the last query.
		if(AccountInfo.consumeFlag())
		{
			queryData();			
		}
	}

}
