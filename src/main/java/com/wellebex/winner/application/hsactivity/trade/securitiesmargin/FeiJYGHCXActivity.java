/*
 * Lists margin non-trade entrust records on the shared date-query screen: it sets a title key and
 * index before the base initialization, then hides the date input, and each query sends an empty
 * non-trade entrust packet whose results go to rowClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginNontradeEntrustQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

public class FeiJYGHCXActivity extends TradeWithDateActivity {
	@Override
	public void initViews(Bundle savedInstanceState) {
		titleKey = "1-21-9-4-5";
		selectedIndex2 = 713;
		super.initViews(savedInstanceState);
		ViewGroup vg = (ViewGroup) findViewById(R.id.date_input);
		vg.setVisibility(View.GONE);
	}
 
	@Override
	protected boolean doQuery() {
		showProgress();
		// The packet carries no date or other filters, so the hidden date input has no effect on
		// the query; returning true reports the query as sent.
		MarginNontradeEntrustQuery packet = new MarginNontradeEntrustQuery();
		TradeQuoteRequests.sendMarginNontradeEntrust(packet, rowClickListener);
		return true;
	}

	
}
