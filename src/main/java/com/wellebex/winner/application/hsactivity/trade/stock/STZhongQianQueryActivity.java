/*
 * Queries records for the typed date range through a SecuBallotageQuery, sending the packet to the
 * row listener with the third argument set to true.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.stock.SecuBallotageQuery;

import unnamed.TradeQuoteRequests;

public class STZhongQianQueryActivity extends TradeWithDateActivity {
	@Override
	protected boolean doQuery() {
		showProgress();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		SecuBallotageQuery query = new SecuBallotageQuery();
		query.setStartDate(startDate);
		query.setEndDate(endDate);
		TradeQuoteRequests.sendTablePacket(query,rowClickListener,true);
		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		emptyMessage="没有中签记录！";
		setContentView(com.wellebex.stockwinner.hxzq.R.layout.trade_stock_zhongqian_activity);
		super.initViews(savedInstanceState);
		// Set after super.initViews, so any read of selectedIndex2 during the base setup sees its
		// earlier value.
		selectedIndex2 = 414;
		titleKey = "1-21-4-14";
	}
}
