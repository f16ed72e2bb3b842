/*
 * Follows the same flow as FuZBDLSCXActivity: when margin_credit_debt_ishistory is false,
 * initViews hides the date row, and the same flag decides in doQuery whether begin_date and
 * end_date are sent. The request differs by one extra parameter, en_business_flag, and the title
 * comes from a different string resource.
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

/**
 * 融资融券信用账户查询-现金还款查询
 * 
 */
public class MarginCashPaymentActivity extends TradeWithDateActivity {

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		// 728 is also the selectedIndex2 of FuZBDLSCXActivity.
		selectedIndex2 = 728;

		boolean isHistory = WinnerApplication.getInstance().getConfigService().getBoolean("margin_credit_debt_ishistory");
		if (!isHistory) {
			hideDateInput();
		}
	}

	private void hideDateInput() {
		((ViewGroup) findViewById(R.id.date_input)).setVisibility(View.GONE);
	}

	@Override
	protected boolean doQuery() {
		showProgress();
		String beginTime = startDateEdit.getText().toString();
		String endTime = endDateEdit.getText().toString();

		MarginDebitChangesQuery debitChangesQuery = new MarginDebitChangesQuery();

		// The flag is read again per query. en_business_flag is added after this block whatever
		// the flag's value, so history and non-history requests both carry 31014.
		boolean isHistory = WinnerApplication.getInstance().getConfigService().getBoolean("margin_credit_debt_ishistory");
		if (isHistory) {
			debitChangesQuery.setInfoByParam("begin_date", beginTime);
			debitChangesQuery.setInfoByParam("end_date", endTime);
		}

		// 扩展业务值
		debitChangesQuery.setInfoByParam("en_business_flag", "31014");
		TradeQuoteRequests.sendTradeRequest(debitChangesQuery, rowClickListener);
		return true;
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.rr_cash_payment);
	}
}
