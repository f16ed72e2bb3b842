/*
 * Sends a MarginFinDebitQuery with start and end dates and shows the reply in the
 * trade_stocklist_activity layout. initViews hides the date input row right after setup, so the
 * dates sent are whatever the hidden fields hold.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinDebitQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

/**
 * 融资标的券
 */
public class FinancStocksActivity extends TradeWithDateActivity {

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stocklist_activity);
		titleKey = "1-21-9-2-6";
		super.initViews(savedInstanceState);
		// These two steps run after super.initViews, unlike the layout and title key, which are
		// set before it.
		selectedIndex2 = 721;
		dateInputLayout.setVisibility(View.GONE);
	}

	@Override
	protected boolean doQuery() {
		showProgress();
		String beginTime = startDateEdit.getText().toString();
		String endTime = endDateEdit.getText().toString();

		MarginFinDebitQuery financRightsQuery = new MarginFinDebitQuery();
		financRightsQuery.setStartDate(beginTime);
		financRightsQuery.setEndDate(endTime);
		TradeQuoteRequests.sendTradeRequest(financRightsQuery, rowClickListener);
		return true;
	}
}
