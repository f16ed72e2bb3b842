/*
 * Lists fund accounts: queryData shows the progress indicator, sends the fund statement query with
 * rowClickListener receiving the reply, and returns true. initViews sets the layout, the
 * empty-list message and selectedIndex2 before the base setup, and titleKey after it.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 基金账户
 */
public class FundUsersActivity extends TradeAbstractListActivity {

	@Override
	protected boolean queryData() {
		this.showProgress();
		TradeQuoteRequests.queryFundStatement(rowClickListener);
		return true;
	}
	
	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.trade_stocklist_activity);
		emptyMessage = "您没有基金账户！"; // 没有记录的时候显示
		selectedIndex2 = 7414;
		super.initViews(bundle);
		titleKey = "1-21-5-10";
	}
	
}
