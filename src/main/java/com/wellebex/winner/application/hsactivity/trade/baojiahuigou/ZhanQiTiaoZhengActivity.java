/*
 * Lists repurchase plan rows for extension adjustment: after the parent's setup it sets
 * selectedIndex2, the button column and the title key, and queryData fetches plan info through
 * rowClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.os.Bundle;

import unnamed.TradeQuoteRequests;

public class ZhanQiTiaoZhengActivity extends TDEntrustQueryActivity {

	@Override
	public void initViews(Bundle icicle) {
		super.initViews(icicle);
		//功能号
		this.selectedIndex2 = 7727;
		this.useButtonView = true;
		this.titleKey = "1-21-11-5";
	}
	
	@Override
	protected boolean queryData() {
		TradeQuoteRequests.queryBjhgPlanInfo(this.rowClickListener);
		return true;
	}
	
	@Override
	public String getButtonTitle() {
		return "操作";
	}
}
