/*
 * List screen for earning rates. initViews sets the layout, lets TradeListActivity build the list,
 * stores 7413 in selectedIndex2 and then sends a TradeQuery carrying that same number, so the list
 * loads once when the screen opens.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 收益率查询
 * 
 * 
 */
public class EarningRate extends TradeListActivity<SixInfoViewIncome>{

	/**
	 * 查询收益率
	 */
	private void queryRecentIncome() {
		showProgress();
		TradeQuery reCurrent = new TradeQuery(103,7413);
		reCurrent.setInfoByParam("ofund_type", "m");
		// Asks for ten rows. The fund type "m" is the same one the other cash-product queries here
		// use.
		reCurrent.setInfoByParam("request_num", "10");
		TradeQuoteRequests.sendTablePacketWithExtra(reCurrent, this.rowClickListener, true,
				"01");
	}


	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_list_six_info_activity);
		super.initViews(savedInstanceState);
		selectedIndex2 = 7413;
		queryRecentIncome();
	}
	

	
}
