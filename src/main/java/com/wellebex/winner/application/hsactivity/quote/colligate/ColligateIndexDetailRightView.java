/*
 * Fills the right-hand table of an index time-sharing chart with rise, flat and fall counts,
 * change, change percent, total amount, amplitude, order ratio, difference and deal amount. Only
 * real-time updates change the values, through an updater posted to the UI thread. onReset writes
 * the no-data string into all ten fields. The fields exist only after onFinishInflate has run
 * initViews.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.hxzq.R;

import java.util.List;

import unnamed.IndexDetailRightUpdater;
import unnamed.QuoteViewCallback;
import unnamed.StockQuote;

/**
 *	指数分时实时右方表格
 */
public class ColligateIndexDetailRightView extends LinearLayout implements
		QuoteViewCallback {

	/**
	 * Null until onFinishInflate; any callback that touches the fields before inflation would
	 * throw NullPointerException.
	 */
	private TextView riseCount;	//上涨
	private TextView flatCount;	//平盘
	private TextView fallCount;	//下跌
	private TextView priceChange;	//涨跌
	private TextView changePercent;	//涨幅
	private TextView totalAmount;	//总额
	private TextView amplitude;	//振幅
	private TextView orderRatio;	//委比
	private TextView difference;	//委差
	private TextView dealAmount;	//成交
	
	public ColligateIndexDetailRightView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Static accessors take the view as an argument and give outside code access to each private
	 * field.
	 */
	public static TextView getRiseCount(ColligateIndexDetailRightView view) {
		return view.riseCount;
	}

	public static TextView getFlatCount(ColligateIndexDetailRightView view) {
		return view.flatCount;
	}

	/**
	 * Lookup order has no effect, but each ID must exist in the inflated layout, otherwise the
	 * field stays null.
	 */
	private void initViews() {
		riseCount = (TextView) findViewById(R.id.TV_shangzhangjiashu_value);
		flatCount = (TextView) findViewById(R.id.TV_pingpanjiashu_value);
		fallCount = (TextView) findViewById(R.id.TV_xiadiejiashu_value);
		priceChange = (TextView) findViewById(R.id.TV_zhangdie_value);
		dealAmount = (TextView) findViewById(R.id.TV_chengjiao_value);
		changePercent = (TextView) findViewById(R.id.TV_zhangfu_value);
		totalAmount = (TextView) findViewById(R.id.TV_total_amount_value);
		amplitude = (TextView) findViewById(R.id.TV_zhenfu_value);
		orderRatio = (TextView) findViewById(R.id.TV_order_rate_value);
		difference = (TextView) findViewById(R.id.TV_weicha_value);
	}
	
	
	public static TextView getFallCount(ColligateIndexDetailRightView view) {
		return view.fallCount;
	}

	public static TextView getDealAmount(ColligateIndexDetailRightView view) {
		return view.dealAmount;
	}
	
	public static TextView getPriceChange(
			ColligateIndexDetailRightView view) {
		return view.priceChange;
	}

	public static TextView getChangePercent(
			ColligateIndexDetailRightView view) {
		return view.changePercent;
	}

	public static TextView getTotalAmount(
			ColligateIndexDetailRightView view) {
		return view.totalAmount;
	}

	public static TextView getAmplitude(
			ColligateIndexDetailRightView view) {
		return view.amplitude;
	}

	public static TextView getOrderRatio(
			ColligateIndexDetailRightView view) {
		return view.orderRatio;
	}

	public static TextView getDifference(
			ColligateIndexDetailRightView view) {
		return view.difference;
	}
	
	@Override
	public void onReset() {
		// Read once and reused for all ten fields.
		String noData = getResources().getString(R.string.no_data);
		riseCount.setText(noData);
		flatCount.setText(noData);
		fallCount.setText(noData);
		priceChange.setText(noData);
		dealAmount.setText(noData);
		changePercent.setText(noData);
		totalAmount.setText(noData);
		amplitude.setText(noData);
		orderRatio.setText(noData);
		difference.setText(noData);
	}

	@Override
	public void onExtrasUpdate(StockQuote quote, Bundle extras) {
	}

	@Override
	public void onRealTimeUpdate(StockQuote quote,
			QuoteRealTimePacket realTimePacket) {
		// The updater receives the quote before the packet, the reverse order of the futures
		// right-view updater, and runs later on the UI thread.
		post(new IndexDetailRightUpdater(this, quote, realTimePacket));
	}

	/**
	 * Field packets are ignored, so only real-time updates change this table.
	 */
	@Override
	public void onFieldsUpdate(StockQuote quote,
			QuoteFieldsPacket fieldsPacket) {

	}

	/**
	 * Adds no field codes, leaving the request list as other views built it.
	 */
	@Override
	public void onFlagsUpdate(StockQuote paramStockQuote, List<Byte> paramList) {
		
	}

	@Override
	public void onLoadingChanged(boolean paramBoolean) {
		
	}
	
	@Override
	protected void onFinishInflate() {
		// The child views exist only after super.onFinishInflate(), so initViews must come after
		// it.
		super.onFinishInflate();

		initViews();
	}
	
}
