/*
 * Shows the margin account's stock holdings as a list of six-column income items. initViews
 * prepares the list view and title labels, and queryData asks TradeQuoteRequests for holdings,
 * with the reply going to rowClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.TradeQuoteRequests;

public class StocksActivity extends TradeListActivity<SixInfoViewIncome> {
	@Override
	public void initViews(Bundle savedInstanceState) {
		selectedIndex2 = 403;
		// This is the text intended for an empty holdings list.
		emptyMessage = "当前您没有持仓！";
		setContentView(R.layout.trade_stock_chicang_activity);

		getTradeListView().setOnCreateContextMenuListener(this);
		getTradeListView().setTextFilterEnabled(false);
		getTradeListView().requestFocus();
		getTradeListView().requestFocusFromTouch();

		// The list view is configured before this call, and titleKey and the title labels are set
		// after it.
		super.initViews(savedInstanceState);

		titleKey = "1-21-9-1-7";
		titleLabels[0] = (TextView) findViewById(R.id.leftview);
		titleLabels[1] = (TextView) findViewById(R.id.centerview);
		titleLabels[2] = (TextView) findViewById(R.id.rightview);

	}
	
	@Override
	protected boolean queryData(){
		this.showProgress();
		
		// The second argument is passed as null.
		TradeQuoteRequests.queryStockHolding(rowClickListener, null, true);
		
		return true;
	}

}
