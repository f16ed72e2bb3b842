/*
 * Shows a grid of quote figures for one stock and takes updates through the QuoteViewCallback
 * methods. onFieldsUpdate copies limit prices, share counts and per-share figures out of the
 * fields packet into this view's own number fields, then posts a StockInfoUpdater.
 * onRealTimeUpdate posts a StockInfoRealtimeUpdater that carries the packet itself and stores
 * nothing here. onReset puts the no-data string into every label. The static accessors take a view
 * as their argument and return its stored numbers or its labels.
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

import unnamed.QuoteViewCallback;
import unnamed.StockInfoRealtimeUpdater;
import unnamed.StockInfoUpdater;
import unnamed.StockQuote;

public class ColligateStockInfoView extends LinearLayout implements QuoteViewCallback {

	/** 委比 **/
	private TextView orderRateValue;

	/** 量比 **/
	private TextView volumeRateValue;

	/** 现量 **/
	private TextView currentAmountValue;

	/** 涨停板 **/
	private TextView dailyLimitValue;

	/** 股本 **/
	private TextView capitalStockValue;

	/** 跌停板 **/
	private TextView limitDownValue;

	/** 净资 **/
	private TextView netAssetsValue;

	/** 换手 **/
	private TextView turnoverValue;

	/** 振幅 **/
	private TextView amplitudeValue;

	/** 流通 **/
	private TextView floatSharesValue;

	/** 市盈 **/
	private TextView earningsRatioValue;

	/** 外盘 **/
	private TextView outerPlateValue;

	/** 收益 **/
	private TextView incomeValue;

	/** 委差 **/
	private TextView deviationValue;

	/**
	 * Limit prices are stored exactly as the fields packet gives them, with no scaling.
	 */
	private float upLimit; // 涨停板
	private float downLimit; // 跌停板
	/**
	 * Holds the packet's total capitalization times 10000, so a packet value of 150.5 is stored as
	 * 1505000.
	 */
	private float totalShares; // 股本
	private float bookValuePerShare; // 每股净资产
	private float earningsPerShare; // 每股收益
	/**
	 * Holds the packet's A-share circulating capitalization, scaled by 10000 in the same way as
	 * totalShares.
	 */
	private float aShares; // A股流通
	private float currentQuarter; // 季报
	/**
	 * An int, copied as it is from the packet's five-day volume.
	 */
	private int fiveDayVolume; // 5日成交量

	/**
	 * This is the two-argument constructor that layout inflation calls, so the labels exist as
	 * soon as construction ends.
	 */
	public ColligateStockInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	private void initLayout() {
		// Passing this as the root attaches the layout's children to this LinearLayout, so
		// findViewById in findViews can find them.
		inflate(getContext(), R.layout.quote_colligate_stockinfo_view, this);
		findViews();
	}

	/**
	 * Each label field is bound to one id from the inflated layout, and onReset and the static
	 * getters depend on these bindings. For example, TV_trays_value is bound to turnoverValue.
	 */
	private void findViews() {
		orderRateValue = (TextView) findViewById(R.id.TV_order_rate_value);
		currentAmountValue = (TextView) findViewById(R.id.TV_current_amount_value);
		earningsRatioValue = (TextView) findViewById(R.id.TV_earnings_atio_value);
		dailyLimitValue = (TextView) findViewById(R.id.TV_dailylimit_value);
		turnoverValue = (TextView) findViewById(R.id.TV_trays_value);
		capitalStockValue = (TextView) findViewById(R.id.TV_guben_value);
		incomeValue = (TextView) findViewById(R.id.TV_shouyi_value);
		deviationValue = (TextView) findViewById(R.id.TV_weicha_value);
		volumeRateValue = (TextView) findViewById(R.id.TV_volume_rate_value);
		amplitudeValue = (TextView) findViewById(R.id.TV_zhenfu_value);
		limitDownValue = (TextView) findViewById(R.id.TV_limitdown_value);
		outerPlateValue = (TextView) findViewById(R.id.TV_outerplate_value);
		floatSharesValue = (TextView) findViewById(R.id.TV_liutong_value);
		netAssetsValue = (TextView) findViewById(R.id.TV_jingzi_value);
	}

	/**
	 * Writes the same no-data string into all fourteen labels. The stored numbers, such as upLimit
	 * and totalShares, are left as they were.
	 */
	@Override
	public void onReset() {
		String noData = getResources().getString(R.string.no_data);
		orderRateValue.setText(noData);
		currentAmountValue.setText(noData);
		earningsRatioValue.setText(noData);
		dailyLimitValue.setText(noData);
		turnoverValue.setText(noData);
		capitalStockValue.setText(noData);
		incomeValue.setText(noData);
		deviationValue.setText(noData);
		volumeRateValue.setText(noData);
		amplitudeValue.setText(noData);
		limitDownValue.setText(noData);
		outerPlateValue.setText(noData);
		floatSharesValue.setText(noData);
		netAssetsValue.setText(noData);
	}

	@Override
	public void onLoadingChanged(boolean loading) {

	}

	@Override
	public void onExtrasUpdate(StockQuote stock, Bundle bundle) {

	}

	/**
	 * Nothing is stored here. The packet and stock go into a runnable that View.post queues on the
	 * thread that owns this view.
	 */
	@Override
	public void onRealTimeUpdate(StockQuote stock, QuoteRealTimePacket packet) {
		post(new StockInfoRealtimeUpdater(this, packet, stock));
	}

	/**
	 * The fields are assigned on the calling thread before the updater is posted, so the posted
	 * StockInfoUpdater runs after this view already holds the new values.
	 */
	@Override
	public void onFieldsUpdate(StockQuote stock, QuoteFieldsPacket packet) {

		upLimit = packet.getUpLimit();
		downLimit = packet.getDownLimit();
		// The int-valued 10000 scale makes the product a float, so the stored value keeps any
		// fraction from the packet.
		totalShares = packet.getCapitalizationTotal() * 10000;
		earningsPerShare = packet.getFinancePerIncome();
		aShares = packet.getCapitalizationPassA() * 10000;
		fiveDayVolume = packet.getFiveDayVol();
		bookValuePerShare = packet.getFinancePerAssets();
		currentQuarter = packet.getCurrentQuarter();
		post(new StockInfoUpdater(this, stock));
	}

	/**
	 * Flag updates are ignored here, just as loading changes and extras are.
	 */
	@Override
	public void onFlagsUpdate(StockQuote stock, List<Byte> flags) {

	}

	/**
	 * The static getters read private state from the view passed to them. They return a number
	 * field or a label exactly as it is held, with no copying.
	 */
	public static float getUpLimit(ColligateStockInfoView v) {
		return v.upLimit;
	}

	public static TextView getDailyLimitValue(ColligateStockInfoView v) {
		return v.dailyLimitValue;
	}

	public static float getDownLimit(ColligateStockInfoView v) {
		return v.downLimit;
	}

	public static TextView getLimitDownValue(ColligateStockInfoView v) {
		return v.limitDownValue;
	}

	public static float getTotalShares(ColligateStockInfoView v) {
		return v.totalShares;
	}

	public static TextView getCapitalStockValue(ColligateStockInfoView v) {
		return v.capitalStockValue;
	}

	public static float getEarningsPerShare(ColligateStockInfoView v) {
		return v.earningsPerShare;
	}

	public static TextView getIncomeValue(ColligateStockInfoView v) {
		return v.incomeValue;
	}

	public static float getAShares(ColligateStockInfoView v) {
		return v.aShares;
	}

	public static TextView getFloatSharesValue(ColligateStockInfoView v) {
		return v.floatSharesValue;
	}

	public static float getBookValuePerShare(ColligateStockInfoView v) {
		return v.bookValuePerShare;
	}

	public static TextView getNetAssetsValue(ColligateStockInfoView v) {
		return v.netAssetsValue;
	}

	public static float getCurrentQuarter(ColligateStockInfoView v) {
		return v.currentQuarter;
	}

	public static TextView getEarningsRatioValue(ColligateStockInfoView v) {
		return v.earningsRatioValue;
	}

	public static TextView getOrderRateValue(ColligateStockInfoView v) {
		return v.orderRateValue;
	}

	public static TextView getDeviationValue(ColligateStockInfoView v) {
		return v.deviationValue;
	}

	public static TextView getCurrentAmountValue(ColligateStockInfoView v) {
		return v.currentAmountValue;
	}

	public static int getFiveDayVolume(ColligateStockInfoView v) {
		return v.fiveDayVolume;
	}

	public static TextView getVolumeRateValue(ColligateStockInfoView v) {
		return v.volumeRateValue;
	}

	public static TextView getAmplitudeValue(ColligateStockInfoView v) {
		return v.amplitudeValue;
	}

	public static TextView getOuterPlateValue(ColligateStockInfoView v) {
		return v.outerPlateValue;
	}

	public static TextView getTurnoverValue(ColligateStockInfoView v) {
		return v.turnoverValue;
	}

}
