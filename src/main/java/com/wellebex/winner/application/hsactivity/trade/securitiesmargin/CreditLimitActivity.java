/*
 * Shows the client's credit limit figures. Unlike the sibling screens, initViews starts the query
 * itself. onQueryResult stores the reply in the inherited query field and starts at index 0. On an
 * empty reply it shows emptyMessage without clearing the current adapter.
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
 * 客户额度信息
 */
public class CreditLimitActivity extends TradeAbstractListActivity {

	@Override
	public void initViews(Bundle icicle) {

		selectedIndex2 = 28325;
		setContentView(R.layout.margin_credit_linit__activity);
		titleKey = "1-21-9-5-8";
		super.initViews(icicle);
		// The request goes out as soon as the base initViews has returned.
		queryData();
	}

	@Override
	protected boolean queryData() {
		showProgress();
		// 发送请求
		TradeQuoteRequests.queryMoneyTypeKey(rowClickListener);
		return true;
	}

	@Override
	protected void onQueryResult(byte[] result, int functionId) {
		query = new TradeQuery(result);
		query.setFunctionId(functionId);
		if (query == null || query.getRowCount() <= 0) {
			showStatusMessage(emptyMessage);
		} else {
			query.setIndex(0);
			ListAdapter adapter = ViewRowFactory.buildTradeRows(
					getApplicationContext(), query);
			setAdapter(adapter);

		}
	}
}
