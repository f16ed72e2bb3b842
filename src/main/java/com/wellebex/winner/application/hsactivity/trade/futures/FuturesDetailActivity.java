/*
 * Shows the details of one futures order. initViews reads "dataset_index" and "tid" from the
 * launching intent, fetches the TradeQuery stored under that index from ActivityNavigator, and
 * builds the detail rows from it. The confirm and cancel dialog buttons both get a
 * FuturesDetailCancelListener, and static getters expose the query and the result handler to
 * helper classes.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.ActivityNavigator;
import unnamed.FuturesCancelResultHandler;
import unnamed.FuturesDetailCancelListener;
import unnamed.ViewRowFactory;

/**
 * 期货委托详情
 */
public class FuturesDetailActivity extends TradeAbstractListActivity {
	
	/**
	 * Created with the activity; getHandler hands it to other classes.
	 */
	private Handler handler = new FuturesCancelResultHandler(this);
	
	// 当前期货委托列表的TradeQuery
	private TradeQuery tradeQuery;
	private int datasetIndex;
	private int titleResId;
	
	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.winner_detail_activity);
		
		Intent info = this.getIntent();
		// Without the extras, index 0 is used and the title falls back to app_name.
		datasetIndex = info.getIntExtra("dataset_index", 0);
		titleResId = info.getIntExtra("tid", R.string.app_name) ;
		tradeQuery = ((TradeQuery) ActivityNavigator.getPacket(datasetIndex));
		// 显示详情结果列表
		setAdapter(ViewRowFactory.buildTradeRows(getApplicationContext(), tradeQuery));

	}
	
	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(titleResId);
	}
	
	@Override
	public DialogInterface.OnClickListener getConfirmListener() {
		return new FuturesDetailCancelListener(this);
	}
	
    @Override
	public DialogInterface.OnClickListener getCancelListener() {
		// Returns a new confirm listener, so both dialog buttons behave the same way.
		return getConfirmListener();
	}
    
	/**
	 * @return the tradeQuery
	 */
	public static TradeQuery getTradeQuery(FuturesDetailActivity a)
	{
		return a.tradeQuery;
	}
	
	/**
	 * @return the handler
	 */
	public static Handler getHandler(FuturesDetailActivity a)
	{
		return a.handler;
	}
	
}
