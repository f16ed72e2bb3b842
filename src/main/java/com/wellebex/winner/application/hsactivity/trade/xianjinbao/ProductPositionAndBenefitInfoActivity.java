/*
 * Position-and-earnings list, set up like the earning-rate screen. It sets the six-info layout,
 * runs the TradeListActivity setup, stores 7411 in selectedIndex2 and sends a TradeQuery with that
 * same number, fund type "m" and ten rows, once on open.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 产品持仓和收益
 * 
 * 
 */
public class ProductPositionAndBenefitInfoActivity extends TradeListActivity<SixInfoViewIncome> {
	
	/**
	 * 查询产品持仓
	 */
	private void queryPositionList() {
		showProgress();
		TradeQuery ts = new TradeQuery(103, 7411);
		ts.setInfoByParam("ofund_type", "m");
		ts.setInfoByParam("request_num", "10");

		// Unlike EarningRate, this call passes no extra "01" argument.
		TradeQuoteRequests.sendTablePacket(ts, this.rowClickListener, true);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_list_six_info_activity);
		super.initViews(savedInstanceState);
		selectedIndex2 = 7411;
		queryPositionList();
	}
}
