/*
 * Shows the margin interest-rate query as a list. queryData shows progress and sends a
 * MarginAnnualInterestQuery whose reply goes to rowClickListener. onQueryResult wraps the reply
 * bytes in a TradeQuery and either builds list rows from it or clears the list and shows
 * emptyMessage.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.wellebex.armo.sdk.common.busi.margin.MarginAnnualInterestQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;
import unnamed.ViewRowFactory;

/**
 * 融资融券-查询-利率查询
 */
public class RateQueryActivity extends TradeAbstractListActivity {

	@Override
	public void initViews(Bundle savedInstanceState) {
		// These fields are assigned before super.initViews runs, so they are already set when the
		// base setup executes.
		selectedIndex2 = 729;
		setContentView(R.layout.winner_detail_activity);
		titleKey = "1-21-9-5-11";
		super.initViews(savedInstanceState);
	}

	/**
	 * 发送利率查询请求
	 * 
	 * @return boolean 始终为true
	 */
	@Override
	protected boolean queryData() {
		this.showProgress();
		TradeQuoteRequests.sendTablePacket(
				new MarginAnnualInterestQuery(), rowClickListener, true);
		return true;
	}

	@Override
	protected void onQueryResult(byte[] data, int funcNo) {

		TradeQuery tquery = new TradeQuery(data);
		tquery.setFunctionId(funcNo);

		// A reply without answer data returns here, leaving the list and any message unchanged.
		if (tquery == null || tquery.getAnsDataObj() == null) {
			return;
		}
		if (tquery.getRowCount() > 0) {
			// The row cursor is moved to index 1 before ViewRowFactory builds the rows.
			tquery.setIndex(1);
			setAdapter(ViewRowFactory.buildTradeRows(getApplicationContext(), tquery));

		}else{
			// With zero rows the adapter is set to null, so any earlier rows disappear before
			// emptyMessage is shown.
			setAdapter((ListAdapter) null);
			showMessage(emptyMessage);
		}
	}
}
