/*
 * Shows the futures account's funds. initViews sets the layout, row id 1508, empty text and title
 * key, then sends the balance query once. showQueryResult turns the reply into detail rows.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;
import unnamed.ViewRowFactory;

/**
 * 期货资金
 */
public class FuturesZiJinActivity extends TradeAbstractListActivity {
	@Override
	protected boolean queryData() {
		showProgress();
		TradeQuoteRequests.queryContractBalance(rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.winner_detail_activity);
		selectedIndex2 = 1508;
		emptyMessage = "你没有资金信息！";
		titleKey = "2-8-7";
		// The query is sent only once, from initViews. There is no reload on resume.
		queryData();
	}

	@Override
	protected void showQueryResult(TradeQuery tradeQuery) {
		// Moves the query to its first record before the rows are built from it.
		tradeQuery.setIndex(0);
		setAdapter(ViewRowFactory.buildTradeRows(getApplicationContext(), tradeQuery));
	}
}
