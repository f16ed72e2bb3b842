/*
 * Paged list with selectedIndex2 7413 and title key 1-21-5-11. queryData builds a TradeQuery,
 * attaches the current paging parameters with setPagingParams, and sends it through
 * rowClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;

import unnamed.TradeQuoteRequests;

public class FundInfoActivity extends TradePagingListActivity
{
	
	@Override
	protected boolean queryData()
	{
		showProgress();
		TradeQuery querySend = new TradeQuery(103,
			7413);
		setPagingParams(querySend);
		TradeQuoteRequests.sendTablePacket(querySend, rowClickListener, true);
		return true;
	}
	
	@Override
	public void initViews(Bundle icicle)
	{
		setContentView(com.wellebex.stockwinner.hxzq.R.layout.trade_stocklist_activity);
		selectedIndex2 = 7413;
		titleKey = "1-21-5-11";
		super.initViews(icicle);
	}
}
