/*
 * Account list screen for menu key 1-21-7-1. It configures the base list activity, and on query it
 * requests the capital record with the inherited rowClickListener as the response handler.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.os.Bundle;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

public class MultiBankAccountActivity extends TradeAbstractListActivity {

	@Override
	protected boolean queryData() {
		TradeQuoteRequests.queryCapitalRecord(rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle bundle) {
		// Assigned before super.initViews, so these fields already hold these values during that
		// call.
		selectedIndex2 = 9602;
		emptyMessage = "无账户数据！";
		setContentView(R.layout.trade_stocklist_activity);
		titleKey = "1-21-7-1";
		super.initViews(bundle);
	}
}
