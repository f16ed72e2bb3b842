/*
 * Lists ordinary futures orders from the 1504 trade query. onResume sends the query only when the
 * static needRefresh flag is set, then clears the flag.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 普通委托
 */
public class FuturesWeiTuoActivity extends TradeAbstractListActivity {
	/**
	 * Static, so code outside this screen can set it to force a reload on the next onResume.
	 */
	public static boolean needRefresh = false;

	@Override
	protected boolean queryData() {
		showProgress();
		// rowClickListener is handed over as the target of the reply, and true tells the caller a
		// query was sent.
		TradeQuoteRequests.queryTrade1504(rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.trade_stocklist_activity);
		titleKey = "2-8-5";
		super.initViews(bundle);
		// Set after super.initViews so that the first onResume sends the 1504 query.
		needRefresh = true;
		selectedIndex2 = 1504;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needRefresh) {
			queryData();
			needRefresh = false;
		}
	}
}
