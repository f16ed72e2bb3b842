/*
 * Queries securities-lending debt details, optionally limited to a date range. The value read
 * through getTimeout("margin_stockdebit_detail") hides the date input in initViews when it is off.
 * In doQuery it decides whether the dates go into the MarginSloDebitDetailsQuery, which is sent
 * with sendPacket.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitDetailsQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

/**
 * 融券负债明细
 */
public class CreditStocksObjectDetailsActivity extends TradeWithDateActivity {

	private void hideDateInput() {
		ViewGroup dateInput = (ViewGroup) findViewById(com.wellebex.stockwinner.hxzq.R.id.date_input);
		dateInput.setVisibility(View.GONE);
	}

	/**
	 * A value of 1 turns the date range on; 0 or anything else turns it off.
	 */
	private boolean isStockDetailEnabled() {
		int detailConfig = WinnerApplication.getInstance().getConfigService()
				.getTimeout("margin_stockdebit_detail");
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
		titleKey = "1-21-9-3-5";
		super.initViews(icicle);
		selectedIndex2 = 706;
		if (!isStockDetailEnabled()) {
			hideDateInput();
		}

	}

	@Override
	protected boolean doQuery() {
		showProgress();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		MarginSloDebitDetailsQuery query = new MarginSloDebitDetailsQuery();
		if (isStockDetailEnabled()) {
			query.setStartDate(startDate);
			// The start date is written both through setStartDate and as the "begin_date"
			// parameter, while the end date goes only through setEndDate.
			query.setInfoByParam("begin_date", startDate);
			query.setEndDate(endDate);
		}
		TradeQuoteRequests.sendPacket(query, rowClickListener);
		return true;
	}

}
