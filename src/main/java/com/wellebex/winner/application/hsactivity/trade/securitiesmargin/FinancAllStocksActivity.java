/*
 * Shows a list from one trade query. initViews sets the layout, a title key and selectedIndex2
 * before the base setup runs. queryData sends a TradeQuery built from the pair 112 and 705 with
 * money_type "0", and onQueryResult turns the reply bytes into list rows or the empty message.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;
import unnamed.ViewRowFactory;

public class FinancAllStocksActivity extends TradeAbstractListActivity {

	@Override
	protected boolean queryData() {
		showProgress();
		TradeQuery tradeQuery = new TradeQuery(112, 705);
		tradeQuery.setInfoByParam("money_type", "0");
		TradeQuoteRequests.sendQueryWithKey(tradeQuery, rowClickListener, "03");
		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		selectedIndex2 = 705;
		setContentView(R.layout.winner_detail_activity);
		titleKey = "1-21-9-2-7";
		super.initViews(savedInstanceState);
	}

	@Override
	protected void onQueryResult(byte[] result, int functionId) {
		TradeQuery qryRet = new TradeQuery(result);
		qryRet.setFunctionId(functionId);
		if (qryRet != null && qryRet.getAnsDataObj() != null) {
			// A row count of zero or less clears the adapter, so rows from an earlier query are
			// not left on screen.
			if (qryRet.getRowCount() <= 0) {
				setAdapter((ListAdapter) null);
				showStatusMessage(emptyMessage);
				return;
			}
			qryRet.setIndex(1);
			setAdapter(ViewRowFactory.buildTradeRows(getApplicationContext(), qryRet));
		}
	}
}
