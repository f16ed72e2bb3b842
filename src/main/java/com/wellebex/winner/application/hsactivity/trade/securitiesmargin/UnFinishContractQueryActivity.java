/*
 * Queries margin contracts that are not yet settled or, when the intent passes query_type "1",
 * already settled ones. initViews reads the type, picks the title, and shows the date inputs only
 * for settled contracts when the margin_finish_contract_ishistory config flag is on. doQuery
 * repeats that same check to decide whether the typed dates are sent, and the reply goes to
 * rowClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

/**
 * 融资融券-查询-未了结合约
 * */
public class UnFinishContractQueryActivity extends TradeWithDateActivity {
	/** 查询类型 0是未了结 1是已了结 */
	protected String queryType = "0";
	/** 页面标题 */
	protected int titleResId = R.string.rr_wljhy;

	@Override
	public void initViews(Bundle savedInstanceState) {
		// A missing or empty extra keeps the default "0". Any other non-empty value is stored
		// as-is, but only "1" changes the title.
		String type = getIntent().getStringExtra("query_type");
		if (!TextUtils.isEmpty(type)) {
			queryType = type;
			if (queryType.equals("1")) {
				// 已了结
				titleResId = R.string.rr_yljhy;
			}
		}
		selectedIndex2 = 28501;

		// dateInputLayout is used only after this call returns.
		super.initViews(savedInstanceState);
		// 是否查询历史已了结
		if (queryType.equals("1") && WinnerApplication.getInstance().getConfigService()
				.getBoolean("margin_finish_contract_ishistory")) {
			dateInputLayout.setVisibility(View.VISIBLE);
		} else {
			dateInputLayout.setVisibility(View.GONE);
		}

	}

	@Override
	protected boolean doQuery() {
		showProgress();
		TradeQuery tquery = new TradeQuery(112, 28501);
		// queryType is sent even when it is neither "0" nor "1".
		tquery.setInfoByParam("query_type", queryType);
		// 是否查询历史已了结
		if ("1".equals(queryType) && WinnerApplication.getInstance().getConfigService()
				.getBoolean("margin_finish_contract_ishistory")) {
			// The dates are sent exactly as typed, with no format check here. They are added only
			// under the same condition that made the date row visible.
			tquery.setInfoByParam("begin_date", startDateEdit.getText()
					.toString());
			tquery.setInfoByParam("end_date", endDateEdit.getText().toString());
		}
		TradeQuoteRequests.sendTablePacket(tquery, rowClickListener, true);
		return true;
	}

	@Override
	public CharSequence getAppTitle() {
		// titleResId is settled in initViews, so the title follows the query type.
		return getResources().getString(titleResId);
	}

}
