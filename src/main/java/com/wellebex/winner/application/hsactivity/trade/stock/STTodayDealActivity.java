/*
 * Lists the rows of request 402, fetched through the row listener used as a Handler, and sets a
 * message for an empty result.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

public class STTodayDealActivity extends TradeAbstractListActivity
{
	@Override
	protected boolean queryData() 
	{
		showProgress();
		TradeQuoteRequests.queryEntrustDefault402((Handler) rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		// Set together with the empty message and the layout before the base setup runs.
		selectedIndex2 = 402;
		emptyMessage="当日没有成交！";
		setContentView(R.layout.trade_stocklist_activity);
		super.initViews(savedInstanceState);
		titleKey = "1-21-4-10";
	}

}
