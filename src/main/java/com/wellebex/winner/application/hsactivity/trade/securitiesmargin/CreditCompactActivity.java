/*
 * Lists the client's credit contracts. initViews sets the empty-list text, layout and title key,
 * and queryData shows progress and passes rowClickListener to TradeQuoteRequests.queryMarginDebt,
 * which sends the request. No result handler is overridden here.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 信用合同
 */

public class CreditCompactActivity extends TradeAbstractListActivity {

	@Override
	public void initViews(Bundle icicle) {
		selectedIndex2 = 730;
		emptyMessage = "没有信用合同！";
		setContentView(R.layout.trade_stocklist_activity);
		titleKey = "1-21-9-5-2";

		super.initViews(icicle);
	}

	@Override
	protected boolean queryData() {
		showProgress();

		TradeQuoteRequests.queryMarginDebt(rowClickListener);
		return true;
	}

}
