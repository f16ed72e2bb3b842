/*
 * Queries function 308 for the typed date range with deliver_type 1, and sends the reply to the
 * row listener. The operation number depends on whether the current account reports isTertiary.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;

import unnamed.TradeQuoteRequests;

public class STCheckBillActivity extends TradeWithDateActivity {
	@Override
	protected boolean doQuery() {
		showProgress();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		// A tertiary account gives TradeQuery(112, 308). Any other account gives TradeQuery(103,
		// 308).
		int oper = 103;
		if(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().isTertiary())
			oper = 112;
		TradeQuery query = new TradeQuery(oper, 308);
		query.setInfoByParam("start_date",startDate);
		query.setInfoByParam("end_date",endDate);
		query.setInfoByParam("deliver_type","1");
		TradeQuoteRequests.sendQueryDefault2(query, rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		emptyMessage="没有记录！";
		selectedIndex2 = 308;
		super.initViews(savedInstanceState);
		// Assigned after the base setup, unlike the empty message and selectedIndex2, which are
		// set before it.
		dateText = "checkbill";
		titleKey = "1-21-4-16";
	}
}
