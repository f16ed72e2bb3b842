/*
 * Shows the client's credit line. The layout and title key are set before the base initViews and
 * selectedIndex2 after it, and queryData shows progress and passes rowClickListener to
 * queryMarginCredit to send the request.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 信用额度
 */

public class CreditTreatyActivity extends TradeAbstractListActivity {

	@Override
	public void initViews(Bundle icicle) {
		setContentView(R.layout.trade_stocklist_activity);
		titleKey = "1-21-9-5-3";
		super.initViews(icicle);
		selectedIndex2 = 731;

	}

	@Override
	protected boolean queryData() {
		showProgress();
		TradeQuoteRequests.queryMarginCredit( rowClickListener);
		return true;
	}

}
