/*
 * Shows the unexpired repurchase contracts by requesting table 103 under function id 7721 and
 * displaying them in their own layout under title key 1-21-11-6.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 报价回购-未到期回购合同查询
 */
public class WeiDaoQiActivity extends TradeAbstractListActivity {

	@Override
	protected boolean queryData() {
		// Same function id as selectedIndex2 in initViews, written here as a literal.
		TablePacket packet = new TablePacket(103, 7721);
		TradeQuoteRequests.sendTablePacket(packet, rowClickListener, true);

		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_bjhg_weidaoqiheyue_activity);
		selectedIndex2 = 7721;
		titleKey = "1-21-11-6";
		super.initViews(savedInstanceState);

	}
}
