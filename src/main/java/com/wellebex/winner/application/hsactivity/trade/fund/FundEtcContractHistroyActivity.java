/*
 * Queries ETC contract history for the chosen date range: the inherited setup runs first, then
 * this class sets selectedIndex2 and titleKey, and doQuery sends the date range with the inherited
 * rowClickListener as the Handler that receives the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

public class FundEtcContractHistroyActivity extends TradeWithDateActivity {



	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		// Assigned after super.initViews returns, so the base setup runs before these values are
		// set.
		super.selectedIndex2 = 7453;
		super.titleKey = "1-21-15-4";
	}

	@Override
	protected boolean doQuery() {
		showProgress();
		// Returns true as soon as the request is sent, not when the reply arrives.
		TradeQuoteRequests.queryDateRange(startDateEdit.getText().toString(), endDateEdit.getText().toString(), (Handler) rowClickListener);
		return true;
	}

}
