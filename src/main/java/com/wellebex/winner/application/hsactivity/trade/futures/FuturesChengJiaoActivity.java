/*
 * Shows futures trade records: queryData shows progress, requests the contract record list with
 * rowClickListener receiving the reply, and returns true. initViews sets the layout and titleKey
 * before the base setup and selectedIndex2 after it.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 期货成交查询
 */
public class FuturesChengJiaoActivity extends TradeAbstractListActivity {

	@Override
	protected boolean queryData() {
		this.showProgress();
		TradeQuoteRequests.queryContractRecord(rowClickListener);
		return true;
	}
	
	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.trade_stocklist_activity);
		titleKey = "2-8-6";
		super.initViews(bundle);
		selectedIndex2 = 1506;
	}
	
}
