/*
 * Lists today's entrusts. initViews sets the list id, the empty-list message and the title key,
 * and queryData shows progress and sends the today-entrust query with rowClickListener as the
 * receiver. onResume queries again only when AccountInfo.consumeFlag returns true.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.AccountInfo;
import unnamed.TradeQuoteRequests;

/**
 * 当前委托查询
 * 
 */
public class ETFCurEntrustQueryActivity extends TradeAbstractListActivity {

	@Override
	protected boolean queryData() {
		this.showProgress();
		// rowClickListener must be a Handler, or the cast throws.
		TradeQuoteRequests.queryTodayEntrustDefault((Handler) rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		selectedIndex2 = 401;
		emptyMessage = "今天没有委托记录！";
		// The layout is set before super.initViews.
		setContentView(R.layout.trade_stocklist_activity);
		super.initViews(savedInstanceState);
		this.titleKey ="1-21-4-22";
		super.initViews(savedInstanceState);
	
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AccountInfo.consumeFlag())
			queryData();
	}
	
}
