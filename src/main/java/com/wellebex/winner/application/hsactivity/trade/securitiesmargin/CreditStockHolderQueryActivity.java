/*
 * Queries securities-lending information for a single shareholder account by sending a new
 * MarginStockAccountQuery as a table request; no result handler is overridden here.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 单一股东号融券信息查询
 */
public class CreditStockHolderQueryActivity extends TradeAbstractListActivity {

	@Override
	public void initViews(Bundle icicle) {
		setContentView(R.layout.trade_stocklist_activity);
		titleKey = "1-21-9-5-12";
		super.initViews(icicle);
		// selectedIndex2 is assigned after the base initViews returns, so it holds 407 only from
		// that point on.
		selectedIndex2 = 407;
	}

	@Override
	protected boolean queryData() {
		showProgress();
		TradeQuoteRequests.sendTablePacket(new MarginStockAccountQuery(), rowClickListener,
				true);
		return true;
	}

}
