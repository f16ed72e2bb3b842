/*
 * Lists fund holdings under selectedIndex2 7411, showing 您没有基金份额！ when empty. queryData requests
 * holdings with no fund code and passes rowClickListener cast to a Handler.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 基金可用份额
 */

public class FundLotActivity extends TradeAbstractListActivity
{

	@Override
	protected boolean queryData()
	{
		showProgress();
		TradeQuoteRequests.queryFundHolding((String)null, (Handler) rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle icicle)
	{
		setContentView(R.layout.trade_stocklist_activity);
		emptyMessage = "您没有基金份额！";
		selectedIndex2 = 7411;
		titleKey = "1-21-5-6";
		super.initViews(icicle);
	}

}
