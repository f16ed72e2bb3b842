/*
 * Date-ranged list of historical earnings. initViews sets the empty-list message and
 * selectedIndex2, then hands setup to TradeWithDateActivity. The doQuery override reads the two
 * date fields and sends a CashProductHisProfitQuery for that range, with fund type "m".
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductHisProfitQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

/**
 * 历史收益查询
 * 
 *
 */
public class HistoryBenefitActivity extends TradeWithDateActivity {


	@Override
	public void initViews(Bundle savedInstanceState) {
		super.emptyMessage = "没有成交记录！";
		selectedIndex2 = 28414;
		super.initViews(savedInstanceState);
		titleKey = "1-21-17-3";
	}


	@Override
	protected boolean doQuery() {
		showProgress();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		CashProductHisProfitQuery reCurrent = new CashProductHisProfitQuery();
		reCurrent.setBeginDate(startDate);
		reCurrent.setEndDate(endDate);
		reCurrent.setInfoByParam("ofund_type", "m");
		TradeQuoteRequests.sendTablePacket(reCurrent, this.rowClickListener, true);
		// Always returns true once the packet is sent; the rows go to rowClickListener.
		return true;
	}

}
