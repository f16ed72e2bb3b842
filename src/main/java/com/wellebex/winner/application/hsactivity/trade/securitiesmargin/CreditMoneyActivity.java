/*
 * Shows credit fund details by calling queryMoneyDetailSecu with 0 and the shared row listener,
 * then turning the returned rows into a list through ViewRowFactory.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;
import unnamed.ViewRowFactory;

/**
 * 信用资金
 */
public class CreditMoneyActivity extends TradeAbstractListActivity {

	@Override
	public void initViews(Bundle icicle) {
		selectedIndex2 = 705;
		setContentView(R.layout.winner_detail_activity);
		titleKey = "1-21-9-5-9";
		super.initViews(icicle);
	}

	@Override
	protected boolean queryData() {
		showProgress();
		TradeQuoteRequests.queryMoneyDetailSecu(0, rowClickListener); 
		return true;
	}

	@Override
	protected void onQueryResult(byte[] result, int functionId) {
		TradeQuery query = new TradeQuery(result);
		query.setFunctionId(functionId);
		// A reply without answer data is dropped with no message, so the list keeps its previous
		// content.
		if (query == null || query.getAnsDataObj() == null) {
			return;
		}

		// When there are no rows, the adapter is cleared and emptyMessage is shown; otherwise the
		// query is positioned at index 1 and turned into list rows.
		if (query.getRowCount() <= 0) {
			setAdapter((ListAdapter) null);
			showStatusMessage(emptyMessage);
		} else {
			query.setIndex(1);
			ListAdapter adapter = ViewRowFactory.buildTradeRows(
					getApplicationContext(), query);
			setAdapter(adapter);
		}
	}
}
