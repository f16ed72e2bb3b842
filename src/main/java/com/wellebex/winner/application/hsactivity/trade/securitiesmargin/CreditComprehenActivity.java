/*
 * Shows the combined usage figures by requesting fund flow data through queryFundFlowWithKey with
 * key "05"; CreditDebtActivity makes the same call with "01". onQueryResult ignores replies
 * without answer data and shows emptyMessage when there are no rows. Otherwise it positions the
 * query at index 1 and builds the rows through ViewRowFactory.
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
 * 综合占用
 */
public class CreditComprehenActivity extends TradeAbstractListActivity {

	@Override
	public void initViews(Bundle icicle) {
		selectedIndex2 = 705;
		setContentView(R.layout.winner_detail_activity);
		titleKey = "1-21-9-5-17";

		super.initViews(icicle);
	}

	@Override
	protected boolean queryData() {
		showProgress();
		TradeQuoteRequests.queryFundFlowWithKey(0, rowClickListener, "05");
		return true;
	}

	@Override
	protected void onQueryResult(byte[] result, int functionId) {
		TradeQuery query = new TradeQuery(result);
		query.setFunctionId(functionId);
		if (query == null || query.getAnsDataObj() == null) {
			return;
		}
		if (query.getRowCount() <= 0) {
			setAdapter((ListAdapter) null);
			showStatusMessage(emptyMessage);
		} else {
			query.setIndex(1);
			ListAdapter adapter = ViewRowFactory.buildTradeRows(getApplicationContext(), query);
			setAdapter(adapter);
		}
	}

}
