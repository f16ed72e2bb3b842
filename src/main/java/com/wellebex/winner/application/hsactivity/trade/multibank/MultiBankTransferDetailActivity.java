/*
 * List screen for menu key 1-21-7-7. queryData shows progress and sends the 9605 request, handing
 * the reply to rowClickListener. selectedIndex2 is set to the same 9605.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.os.Bundle;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

public class MultiBankTransferDetailActivity extends TradeAbstractListActivity {

	@Override
	protected boolean queryData() {
		showProgress();
		TradeQuoteRequests.queryTrade9605(rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle bundle) {
		selectedIndex2 = 9605;
		setContentView(R.layout.trade_stocklist_activity);
		titleKey = "1-21-7-7";
		super.initViews(bundle);
	}

}
