/*
 * Lists today's fund transfer details under menu key 1-21-7-6. queryData shows progress and
 * requests the fund transfer record, handing the reply to the inherited rowClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.os.Bundle;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

public class MultiBankTodayMoneyDetailActivity extends
		TradeAbstractListActivity {

	@Override
	protected boolean queryData() {
		showProgress();
		TradeQuoteRequests.queryFundTransferRecord(rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle bundle) {
		selectedIndex2 = 9604;
		emptyMessage = "无账户数据！";
		setContentView(R.layout.trade_stocklist_activity);
		titleKey = "1-21-7-6";
		super.initViews(bundle);
	}

}
