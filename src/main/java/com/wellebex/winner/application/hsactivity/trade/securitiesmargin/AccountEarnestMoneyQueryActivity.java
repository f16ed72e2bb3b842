/*
 * Loads the margin account's fund figures into a list. queryData shows progress and sends a table
 * request, and onQueryResult parses the returned bytes and builds rows through ViewRowFactory; an
 * empty reply clears the list and shows emptyMessage.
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
 * 证券公司保证金账户资金查询
 */
public class AccountEarnestMoneyQueryActivity extends TradeAbstractListActivity {

	@Override
	public void initViews(Bundle icicle) {
		// 705-保证金账号资金查询
		selectedIndex2 = 705;
		setContentView(R.layout.winner_detail_activity);
		titleKey = "1-21-9-5-7";
		super.initViews(icicle);
	}

	@Override
	protected boolean queryData() {
		showProgress();
		TradeQuery query = new TradeQuery(112, 705);
		// money_type is sent as the string "0". CreditAllStocksActivity sends the same
		// TradeQuery(112, 705) request with the same parameter and differs only in the extra
		// argument.
		query.setInfoByParam("money_type", Integer.toString(0));
		TradeQuoteRequests.sendTablePacketWithExtra(query, rowClickListener, true, "02");
		return true;
	}

	@Override
	protected void onQueryResult(byte[] result, int functionId) {
		TradeQuery query = new TradeQuery(result);
		query.setFunctionId(functionId);
		// A reply without an answer data object is dropped silently, so the list keeps what it
		// already shows.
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
