/*
 * Shows five futures quote values in TextViews found after inflation: sell and buy price, sell and
 * buy volume, and average price. Realtime updates are not applied directly; a
 * ColligateFutureDetailDownUpdater built from the packet and quote is posted to the view's message
 * queue and runs on the UI thread. onReset fills every field with the no-data string, and static
 * accessors give other code the bound TextViews.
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

import unnamed.ColligateFutureDetailDownUpdater;
import unnamed.QuoteViewCallback;
import unnamed.StockQuote;

public class ColligateFutureDetailDownView extends LinearLayout implements QuoteViewCallback {

	private TextView sellPriceValue;
	private TextView buyPriceValue;
	private TextView sellVolumeValue;
	private TextView buyVolumeValue;
	private TextView averagePriceValue;

	public ColligateFutureDetailDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static TextView getSellPriceValue(
			ColligateFutureDetailDownView colligateFutureDetailDownView) {
		return colligateFutureDetailDownView.averagePriceValue;
	}

	public static TextView getBuyPriceValue(
			ColligateFutureDetailDownView colligateFutureDetailDownView) {
		return colligateFutureDetailDownView.sellPriceValue;
	}

	/**
	 * 绑定视图
	 */
	private void bindViews() {
		// Called from onFinishInflate, so the fields stay null until the layout's children exist,
		// and onReset called before then would fail.
		sellPriceValue = (TextView) findViewById(R.id.TV_sell_price_value);
		buyPriceValue = (TextView) findViewById(R.id.TV_buy_price_value);
		sellVolumeValue = (TextView) findViewById(R.id.TV_sell_volumn_value);
		buyVolumeValue = (TextView) findViewById(R.id.TV_buy_volumn_value);
		averagePriceValue = (TextView) findViewById(R.id.TV_average_price_value);
	}

	public static TextView getSellVolumeValue(
			ColligateFutureDetailDownView colligateFutureDetailDownView) {
		return colligateFutureDetailDownView.sellVolumeValue;
	}

	public static TextView getBuyVolumeValue(
			ColligateFutureDetailDownView colligateFutureDetailDownView) {
		return colligateFutureDetailDownView.buyVolumeValue;
	}

	public static TextView getAveragePriceValue(
			ColligateFutureDetailDownView colligateFutureDetailDownView) {
		return colligateFutureDetailDownView.buyPriceValue;
	}

	@Override
	public void onReset() {
		final String DEFUALT_VALUE = getResources().getString(R.string.no_data);
		sellPriceValue.setText(DEFUALT_VALUE);
		buyPriceValue.setText(DEFUALT_VALUE);
		sellVolumeValue.setText(DEFUALT_VALUE);
		buyVolumeValue.setText(DEFUALT_VALUE);
		averagePriceValue.setText(DEFUALT_VALUE);
	}

	@Override
	public void onExtrasUpdate(StockQuote stockQuote, Bundle bundle) {

	}

	@Override
	public void onRealTimeUpdate(StockQuote stockQuote,
			QuoteRealTimePacket quoteRealTimePacket) {
		// post returns at once; the update runs later on the UI thread, after this callback has
		// returned.
		post(new ColligateFutureDetailDownUpdater(this, quoteRealTimePacket,stockQuote));
	}

	@Override
	public void onFieldsUpdate(StockQuote stockQuote,
			QuoteFieldsPacket quoteFieldsPacket) {

	}

	@Override
	public void onFlagsUpdate(StockQuote stockQuote, List<Byte> list) {

	}

	@Override
	public void onLoadingChanged(boolean loading) {

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The child views exist only after inflation finishes, so binding has to happen here and
		// not in the constructor.
		bindViews();
	}

}
