/*
 * Lists past quote-repurchase deals in a date-range screen derived from TradeWithDateActivity. A
 * boolean config entry decides both whether the date input is shown and whether the dates go into
 * the BjhgTransactionsQuery that doQuery sends through rowClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgTransactionsQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

public class HistoryDealQueryActivity extends TradeWithDateActivity {

	@Override
	public void initViews(Bundle icicle) {
		// Title key and request index are assigned before super.initViews, so they are already in
		// place during the base setup.
		titleKey = "1-21-11-10";
		selectedIndex2 = 7722;
		super.initViews(icicle);

		// With the flag off, the date input is hidden once the base layout exists.
		if (!isQueryTimeShown())
			hideDateInput();
	}

	@Override
	protected boolean doQuery() {
		showProgress();

		String beginDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();

		BjhgTransactionsQuery request = new BjhgTransactionsQuery();
		// The dates are always read from the fields but only attached when the flag is on;
		// otherwise the request carries no date range.
		if (isQueryTimeShown()) {
			request.setBeginDate(beginDate);
			request.setEndDate(endDate);
		}
		TradeQuoteRequests.sendTablePacket(request, this.rowClickListener, true);
		return true;
	}

	private boolean isQueryTimeShown() {
		return WinnerApplication.getInstance().getConfigService().getBoolean(
				"bjhg_history_query_time_show");
	}

	private void hideDateInput() {
		ViewGroup dateView = (ViewGroup) findViewById(com.wellebex.stockwinner.hxzq.R.id.date_input);
		dateView.setVisibility(View.GONE);
	}

}
