/*
 * Sends a MarginDebitChangesQuery, with the config flag margin_credit_debt_ishistory choosing the
 * mode. When the flag is false, initViews hides the date input row and doQuery adds no dates. When
 * it is true, the row stays and doQuery passes begin_date and end_date from the edit fields.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginDebitChangesQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

public class FuZBDLSCXActivity extends TradeWithDateActivity {
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		selectedIndex2 = 728;

		boolean isHistory = WinnerApplication.getInstance().getConfigService().getBoolean("margin_credit_debt_ishistory");
		if (!isHistory) {
			hideDateInput();
		}
	}

	/**
	 * Finds the date_input container by id and hides it; the cast requires that view to be a
	 * ViewGroup.
	 */
	private void hideDateInput() {
		((ViewGroup) findViewById(R.id.date_input)).setVisibility(View.GONE);
	}

	@Override
	protected boolean doQuery() {
		showProgress();
		String beginTime = startDateEdit.getText().toString();
		String endTime = endDateEdit.getText().toString();

		MarginDebitChangesQuery debitChangesQuery = new MarginDebitChangesQuery();

		// The flag is read again at query time rather than kept from initViews, so each request
		// follows the current config value.
		boolean isHistory = WinnerApplication.getInstance().getConfigService().getBoolean("margin_credit_debt_ishistory");
		if (isHistory) {
			debitChangesQuery.setInfoByParam("begin_date", beginTime);
			debitChangesQuery.setInfoByParam("end_date", endTime);
		}

		TradeQuoteRequests.sendTradeRequest(debitChangesQuery, rowClickListener);
		return true;
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.rr_fzbdls);
	}
}
