/*
 * Shows the client's debt by requesting fund flow data with key "01", the same call
 * CreditComprehenActivity makes with "05". The reply is shown as rows built by ViewRowFactory, or
 * as the empty message when no rows come back.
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
 * 客户负债查询
 */

public class CreditDebtActivity extends TradeAbstractListActivity {

	@Override
	public void initViews(Bundle icicle) {
		selectedIndex2 = 705;
		setContentView(R.layout.winner_detail_activity);
		titleKey = "1-21-9-5-6";
		super.initViews(icicle);
	}

	@Override
	protected boolean queryData() {
		// Unlike the sibling screens, no progress indicator is shown before this request is sent.
		TradeQuoteRequests.queryFundFlowWithKey(0, rowClickListener, "01");
		return true;
	}

	@Override
	protected  void onQueryResult(byte[] result, int functionId) {
		TradeQuery query = new TradeQuery(result);
		query.setFunctionId(functionId);
		if (query == null || query.getAnsDataObj() == null) {
			return;
		}
		if (query.getRowCount() <= 0) {
			setAdapter((ListAdapter) null);	
			showStatusMessage(emptyMessage);
		} else {
			// The query is positioned at index 1 before the rows are built; CreditLimitActivity
			// starts at 0 instead.
			query.setIndex(1);
			ListAdapter adapter = ViewRowFactory.buildTradeRows(getApplicationContext(), query);
			setAdapter(adapter);
		}
	}

}
