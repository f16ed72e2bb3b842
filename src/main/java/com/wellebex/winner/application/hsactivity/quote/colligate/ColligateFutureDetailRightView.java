/*
 * Shows the right-hand table of a futures quote as eleven text fields. The fields are looked up
 * once the layout finishes inflating. onReset fills every field with the no-data string. A
 * real-time update is handed to an updater posted on this view, so it runs later on the UI thread.
 * Static getters that take the view expose each field to code outside the class. The other
 * callbacks do nothing.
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

import unnamed.ColligateFutureDetailRightUpdater;
import unnamed.QuoteViewCallback;
import unnamed.StockQuote;

/**
 *	期货分时右侧表格
 */
public class ColligateFutureDetailRightView extends LinearLayout implements
		QuoteViewCallback {

	/**
	 * Every field stays null until onFinishInflate runs initViews, so onReset or an updater
	 * running before inflation would throw a NullPointerException.
	 */
	private TextView totalVolume;	//总手
	private TextView currentVolume;	//现手
	private TextView orderRatio;	//委比
	private TextView outerVolume;	//外盘
	private TextView trays;	//盘
	private TextView dailyLimit;	//涨停
	private TextView limitDown;	//跌停
	private TextView settlementPrice;	//结算价
	private TextView preSettlement;	//前结价格
	private TextView openInterest;	//  持仓 
	private TextView dailyIncrease;	//日增
		
	public ColligateFutureDetailRightView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Static accessors take the view as an argument instead of being instance getters, so callers
	 * must pass the view whose field they want.
	 */
	public static TextView getTotalVolume(ColligateFutureDetailRightView view) {
		return view.totalVolume;
	}

	public static TextView getCurrentVolume(ColligateFutureDetailRightView view) {
		return view.currentVolume;
	}
	
	/**
	 * Each ID must exist in the inflated layout, because findViewById returns null for a missing
	 * ID and the later setText calls would then fail.
	 */
	private void initViews() {
		totalVolume = (TextView) findViewById(R.id.TV_zong_shou_value);
		currentVolume = (TextView) findViewById(R.id.TV_xian_shou_value);
		orderRatio = (TextView) findViewById(R.id.TV_order_rate_value);
		outerVolume = (TextView) findViewById(R.id.TV_outerplate_value);
		trays = (TextView) findViewById(R.id.TV_trays_value);
		dailyLimit = (TextView) findViewById(R.id.TV_dailylimit_value);	//涨停
		limitDown = (TextView) findViewById(R.id.TV_limitdown_value);	//跌停
		settlementPrice = (TextView) findViewById(R.id.TV_jie_suan_value);	//结算价
		preSettlement = (TextView) findViewById(R.id.TV_qian_jie_value);	//前结价格
		openInterest = (TextView) findViewById(R.id.TV_zong_chi_value);	// 持仓 
		dailyIncrease = (TextView) findViewById(R.id.TV_ri_zeng_value);	//日增
	}
	
	
	public static TextView getOrderRatio(
			ColligateFutureDetailRightView view) {
		return view.orderRatio;
	}

	public static TextView getOuterVolume(
			ColligateFutureDetailRightView view) {
		return view.outerVolume;
	}

	public static TextView getTrays(
			ColligateFutureDetailRightView view) {
		return view.trays;
	}

	public static TextView getDailyLimit(
			ColligateFutureDetailRightView view) {
		return view.dailyLimit;
	}

	public static TextView getLimitDown(
			ColligateFutureDetailRightView view) {
		return view.limitDown;
	}

	public static TextView getSettlementPrice(
			ColligateFutureDetailRightView view) {
		return view.settlementPrice;
	}

	public static TextView getPreSettlement(
			ColligateFutureDetailRightView view) {
		return view.preSettlement;
	}

	public static TextView getOpenInterest(
			ColligateFutureDetailRightView view) {
		return view.openInterest;
	}

	public static TextView getDailyIncrease(
			ColligateFutureDetailRightView view) {
		return view.dailyIncrease;
	}
	
	@Override
	public void onReset() {
		// The string is read once and shared by all eleven setText calls.
		String noData = getResources().getString(R.string.no_data);
		totalVolume.setText(noData);
		currentVolume.setText(noData);
		orderRatio.setText(noData);
		outerVolume.setText(noData);
		trays.setText(noData);
		dailyLimit.setText(noData);
		limitDown.setText(noData);
		settlementPrice.setText(noData);
		preSettlement.setText(noData);
		openInterest.setText(noData);
		dailyIncrease.setText(noData);
	}

	@Override
	public void onExtrasUpdate(StockQuote quote, Bundle extras) {
	}

	@Override
	public void onRealTimeUpdate(StockQuote quote,
			QuoteRealTimePacket realTimePacket) {
		// post() queues the updater on the UI thread. The packet and quote it holds are the ones
		// passed to this call, even if newer data arrives before it runs.
		post(new ColligateFutureDetailRightUpdater(this, realTimePacket, quote));
	}

	@Override
	public void onFieldsUpdate(StockQuote quote,
			QuoteFieldsPacket fieldsPacket) {
	}

	/**
	 * This view adds no field codes to the list, so it requests nothing beyond what other views
	 * ask for.
	 */
	@Override
	public void onFlagsUpdate(StockQuote paramStockQuote, List<Byte> paramList) {
	}
	
	@Override
	public void onLoadingChanged(boolean paramBoolean) {
	}
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Runs after super.onFinishInflate(), when the child views exist and can be found by ID.
		initViews();
	}
}
