/*
 * Queries margin-financing debt details, optionally limited to a date range. A config value read
 * through getTimeout("margin_moneydebit_detail") decides whether initViews hides the date input.
 * The same value decides whether doQuery copies the start and end dates into the
 * MarginFinDebitDetailsQuery.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinDebitDetailsQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

/**
 * 融资负债明细
 */
public class CreditFinanceObjectDetailsActivity extends TradeWithDateActivity {

	private void hideDateInput() {
		ViewGroup dateInput = (ViewGroup) findViewById(com.wellebex.stockwinner.hxzq.R.id.date_input);
		dateInput.setVisibility(View.GONE);
	}

	/**
	 * Only a config value of 1 enables the date range; 0 and any other value, such as 2 or -1,
	 * disable it.
	 */
	private boolean isMoneyDetailEnabled() {
		int detailConfig = WinnerApplication.getInstance().getConfigService()
				.getTimeout("margin_moneydebit_detail");
		switch (detailConfig) {
		case 1:
			return true;
		case 0:
			return false;
		default:
			return false;
		}
	}

	@Override
	public void initViews(Bundle icicle) {
		setContentView(com.wellebex.stockwinner.hxzq.R.layout.trade_stocklist_activity);
		titleKey = "1-21-9-2-5";
		super.initViews(icicle);
		selectedIndex2 = 720;
		if (!isMoneyDetailEnabled()) {
			hideDateInput();
		}

	}

	@Override
	protected boolean doQuery() {
		showProgress();
		// Both dates are read from the fields even when the setting is off; in that case they are
		// simply not added to the query.
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		MarginFinDebitDetailsQuery query = new MarginFinDebitDetailsQuery();
		if (isMoneyDetailEnabled()) {
			query.setStartDate(startDate);
			query.setEndDate(endDate);
		}
		TradeQuoteRequests.sendTablePacketDefault(query, rowClickListener);
		return true;
	}

}
