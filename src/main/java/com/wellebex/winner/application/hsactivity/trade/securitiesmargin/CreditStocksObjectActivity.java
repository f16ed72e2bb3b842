/*
 * Pages through the securities-lending target securities. initViews sets the stock-list layout,
 * title key and selectedIndex2 before the base setup, and queryData fills a
 * MarginSloSecuAssureInfoQuery with the inherited paging settings and sends it as a table request.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloSecuAssureInfoQuery;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 融券标的
 */
public class CreditStocksObjectActivity extends TradePagingListActivity {

	@Override
	public void initViews(Bundle icicle) {
		setContentView(com.wellebex.stockwinner.hxzq.R.layout.trade_stocklist_activity);
		titleKey = "1-21-9-3-4";
		selectedIndex2=716;
		super.initViews(icicle);
	}
	@Override
	protected boolean queryData() {
		showProgress();
		MarginSloSecuAssureInfoQuery query = new MarginSloSecuAssureInfoQuery();
		setPagingParams(query);
		TradeQuoteRequests.sendTablePacket(query, rowClickListener, true);
		return true;
	}
}
