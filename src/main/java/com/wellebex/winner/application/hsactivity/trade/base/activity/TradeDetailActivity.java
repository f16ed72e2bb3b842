/*
 * Read-only detail screen that shows one TradeQuery result as list rows and ignores row taps.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.ActivityNavigator;
import unnamed.ViewRowFactory;

public class TradeDetailActivity extends TradeAbstractListActivity {
	
	private int titleResId;
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.winner_detail_activity);
		
		// 取出datasetindex
		Intent intent = getIntent();
		// The extra "dataset_index" (default 0) picks the packet stored by ActivityNavigator. That
		// packet is cast to TradeQuery, so it must be one.
		int datasetIndex = intent.getIntExtra(
				"dataset_index", 0);
		TradeQuery queryResult = (TradeQuery)ActivityNavigator.getPacket(datasetIndex);

		setAdapter(ViewRowFactory.buildTradeRows(getApplicationContext(), queryResult));
		// The title resource comes from the extra "tid" and falls back to
		// stock_detail_activity_title; getAppTitle resolves it to text.
		titleResId = intent.getIntExtra("tid", R.string.stock_detail_activity_title);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// 详细不要点击
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(titleResId);
	}

}
