/*
 * Shows the margin interest-rate query using six-column list items. initViews sets up the shared
 * list view and the three title labels, and queryData sends a TradeQuery whose reply goes to
 * rowClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 融资融券-查询-利率查询
 */
public class RateQueryUtfActivity extends TradeListActivity<SixTradeView> {

	@Override
	public void initViews(Bundle savedInstanceState) {
		selectedIndex2 = 28502;
		setContentView(R.layout.trade_stock_chicang_activity);

		// The list view is configured before super.initViews, while the title labels are looked up
		// only afterwards.
		getTradeListView().setOnCreateContextMenuListener(this);
		getTradeListView().setTextFilterEnabled(false);
		getTradeListView().requestFocus();
		getTradeListView().requestFocusFromTouch();

		super.initViews(savedInstanceState);
		titleLabels[0] = (TextView) findViewById(R.id.leftview);
		titleLabels[1] = (TextView) findViewById(R.id.centerview);
		titleLabels[2] = (TextView) findViewById(R.id.rightview);
		// titleKey is set after super.initViews, unlike RateQueryActivity, which sets it before.
		titleKey = "1-21-9-5-15";

	}

	/**
	 * 发送利率查询请求
	 * 
	 * @return boolean 始终为true
	 */
	@Override
	protected boolean queryData() {
		this.showProgress();

		// The second argument 28502 matches selectedIndex2 in initViews.
		TradeQuery query = new TradeQuery(112, 28502);
		TradeQuoteRequests.sendTablePacket(query, rowClickListener, true);
		return true;
	}
}
