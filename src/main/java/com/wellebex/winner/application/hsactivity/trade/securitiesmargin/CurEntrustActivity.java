/*
 * Reuses the STTodayEntrustActivity screen with its query sent through queryTodayEntrustDefault.
 * The cast requires rowClickListener to be a Handler at run time.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.trade.stock.STTodayEntrustActivity;

import unnamed.TradeQuoteRequests;

/**
 * 当天委托查询
 */
public class CurEntrustActivity extends STTodayEntrustActivity {

	@Override
	protected boolean queryData() {
		showProgress();
		TradeQuoteRequests.queryTodayEntrustDefault((Handler) rowClickListener);
		return true;
	}

}
