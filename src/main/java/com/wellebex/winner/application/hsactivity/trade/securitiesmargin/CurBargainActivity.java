/*
 * Reuses the STTodayDealActivity screen but sends its query through queryEntrustDefault402. The
 * Handler cast throws ClassCastException unless rowClickListener is a Handler at run time.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.trade.stock.STTodayDealActivity;

import unnamed.TradeQuoteRequests;

/**
 * 当日成交查询
 */
public class CurBargainActivity extends STTodayDealActivity {

	@Override
	protected boolean queryData() {
		showProgress();
		TradeQuoteRequests.queryEntrustDefault402((Handler) rowClickListener);
		return true;
	}
}
