/*
 * Pages through the margin-financing target securities. initViews sets the stock-list layout,
 * title key and selectedIndex2 before the base setup, and queryData fills a
 * MarginFinSecuAssureInfoQuery with the inherited paging settings and sends it as a table request,
 * with no result handler of its own.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinSecuAssureInfoQuery;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 融资标的
 * 
 * 1-21-9-2-4
 */
public class CreditFinanceObjectActivity extends TradePagingListActivity {
	@Override
	public void initViews(Bundle icicle) {
		setContentView(com.wellebex.stockwinner.hxzq.R.layout.trade_stocklist_activity);
		titleKey = "1-21-9-2-4";
		selectedIndex2 = 715;
		super.initViews(icicle);
	}

	@Override
	protected boolean queryData() {
		showProgress();
		MarginFinSecuAssureInfoQuery query = new MarginFinSecuAssureInfoQuery();
		setPagingParams(query);
		TradeQuoteRequests.sendTablePacket(query, rowClickListener, true);
		return true;
	}

}
