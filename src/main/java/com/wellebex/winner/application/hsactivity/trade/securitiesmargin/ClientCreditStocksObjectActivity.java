/*
 * Pages through the client's securities-lending targets. initViews sets the stock-list layout,
 * title key and selectedIndex2 before the base setup, and queryData builds a MarginSloTypeQuery
 * and sends it as a table request.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloTypeQuery;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 客户的可融标的
 */
public class ClientCreditStocksObjectActivity extends TradePagingListActivity {
	@Override
	public void initViews(Bundle icicle) {
		setContentView(com.wellebex.stockwinner.hxzq.R.layout.trade_stocklist_activity);
		titleKey = "1-21-9-3-8";
		selectedIndex2 = 727;
		super.initViews(icicle);
	}

	@Override
	protected boolean queryData() {
		showProgress();
		MarginSloTypeQuery winnerPacketEx = new MarginSloTypeQuery();
		// setPagingParams fills the query with the inherited paging settings before it is sent.
		setPagingParams(winnerPacketEx);
		TradeQuoteRequests.sendTablePacket(winnerPacketEx, rowClickListener, true);
		return true;
	}
}
