/*
 * Five-level order book view. It inflates a table with five sell rows and five buy rows, keeps a
 * price TextView and an amount TextView for each level, and starts every cell at "--". Real-time
 * quote callbacks are handed to the UI thread as a FivePriceUpdateTask, and one
 * FivePriceClickListener is attached to all ten rows; both are built with this view. The static
 * accessors below expose the private fields to code outside the class. The deep-background flag
 * picks the amount text color and feeds the price-change color calculation. Only onRealTimeUpdate
 * acts; the other QuoteViewCallback methods are empty.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.hxzq.R;

import java.util.List;

import unnamed.FivePriceClickListener;
import unnamed.FivePriceData;
import unnamed.FivePriceUpdateTask;
import unnamed.QuoteColors;
import unnamed.QuoteViewCallback;
import unnamed.StockQuote;

/**
 * 五档行情行情信息View
 */
public class FivePriceInfoView extends FrameLayout implements QuoteViewCallback {

	/**
	 * Context given to the constructor, returned by getContext2.
	 */
	private Context context;
	/**
	 * Set only through setPresenter and read only through getPresenter; it is null until set.
	 */
	private FivePriceData presenter;

	private TextView buy1PriceTv;
	private TextView buy2PriceTv;
	private TextView buy3PriceTv;
	private TextView buy4PriceTv;
	private TextView buy5PriceTv;

	private TextView sell1PriceTv;
	private TextView sell2PriceTv;
	private TextView sell3PriceTv;
	private TextView sell4PriceTv;
	private TextView sell5PriceTv;

	private TextView buy1AmountTv;
	private TextView buy2AmountTv;
	private TextView buy3AmountTv;
	private TextView buy4AmountTv;
	private TextView buy5AmountTv;

	private TextView sell1AmountTv;
	private TextView sell2AmountTv;
	private TextView sell3AmountTv;
	private TextView sell4AmountTv;
	private TextView sell5AmountTv;

	/**
	 * Starts true; setDeepBackground changes it together with the amount text color.
	 */
	private boolean deepBackground = true;

	/**
	 * Returns what QuoteColors.colorForChangeFlagged gives for the new and old price under the
	 * current background mode; the static overload below exposes it.
	 */
	private int findPriceLevel(float newPrice, float oldPrice) {
		return QuoteColors.colorForChangeFlagged(newPrice, oldPrice, isDeepBackground());
	}

	/**
	 * Each constructor stores the context and inflates the table, so all twenty text views exist
	 * as soon as construction ends.
	 */
	public FivePriceInfoView(Context context) {
		super(context);
		this.context = context;
		inflateLayout();
	}

	public FivePriceInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflateLayout();
	}

	public FivePriceInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflateLayout();
	}

	private void inflateLayout() {
		// Attaches the layout to this FrameLayout before bindViews looks up its children, which
		// must exist in trade_five_sellbuy_table for findViewById to return them.
		inflate(getContext(), R.layout.trade_five_sellbuy_table, this);
		bindViews();
	}

	private void bindViews() {

		// All ten rows share priceClickListener. Field initializers run before the constructor
		// body, so the listener is already built here even though it is declared further down.
		findViewById(R.id.sell5_tr).setOnClickListener(priceClickListener);
		findViewById(R.id.sell4_tr).setOnClickListener(priceClickListener);
		findViewById(R.id.sell3_tr).setOnClickListener(priceClickListener);
		findViewById(R.id.sell2_tr).setOnClickListener(priceClickListener);
		findViewById(R.id.sell1_tr).setOnClickListener(priceClickListener);
		findViewById(R.id.buy1_tr).setOnClickListener(priceClickListener);
		findViewById(R.id.buy2_tr).setOnClickListener(priceClickListener);
		findViewById(R.id.buy3_tr).setOnClickListener(priceClickListener);
		findViewById(R.id.buy4_tr).setOnClickListener(priceClickListener);
		findViewById(R.id.buy5_tr).setOnClickListener(priceClickListener);

		// 买价
		buy1PriceTv = (TextView) findViewById(R.id.buy1_price_tv);
		// Buy price views carry tag 2 and sell price views tag 1, so code that reads the tag can
		// tell the two sides apart.
		buy1PriceTv.setTag(2);
		buy2PriceTv = (TextView) findViewById(R.id.buy2_price_tv);
		buy2PriceTv.setTag(2);
		buy3PriceTv = (TextView) findViewById(R.id.buy3_price_tv);
		buy3PriceTv.setTag(2);
		buy4PriceTv = (TextView) findViewById(R.id.buy4_price_tv);
		buy4PriceTv.setTag(2);
		buy5PriceTv = (TextView) findViewById(R.id.buy5_price_tv);
		buy5PriceTv.setTag(2);
		buy1PriceTv.setText("--");
		buy2PriceTv.setText("--");
		buy3PriceTv.setText("--");
		buy4PriceTv.setText("--");
		buy5PriceTv.setText("--");

		// 卖价
		sell1PriceTv = (TextView) findViewById(R.id.sell1_price_tv);
		sell1PriceTv.setTag(1);
		sell2PriceTv = (TextView) findViewById(R.id.sell2_price_tv);
		sell2PriceTv.setTag(1);
		sell3PriceTv = (TextView) findViewById(R.id.sell3_price_tv);
		sell3PriceTv.setTag(1);
		sell4PriceTv = (TextView) findViewById(R.id.sell4_price_tv);
		sell4PriceTv.setTag(1);
		sell5PriceTv = (TextView) findViewById(R.id.sell5_price_tv);
		sell5PriceTv.setTag(1);
		sell1PriceTv.setText("--");
		sell2PriceTv.setText("--");
		sell3PriceTv.setText("--");
		sell4PriceTv.setText("--");
		sell5PriceTv.setText("--");

		// 买量
		buy1AmountTv = (TextView) findViewById(R.id.buy1_amount_tv);
		buy2AmountTv = (TextView) findViewById(R.id.buy2_amount_tv);
		buy3AmountTv = (TextView) findViewById(R.id.buy3_amount_tv);
		buy4AmountTv = (TextView) findViewById(R.id.buy4_amount_tv);
		buy5AmountTv = (TextView) findViewById(R.id.buy5_amount_tv);
		// Amount views get no tag, only the "--" placeholder.
		buy1AmountTv.setText("--");
		buy2AmountTv.setText("--");
		buy3AmountTv.setText("--");
		buy4AmountTv.setText("--");
		buy5AmountTv.setText("--");

		// 卖量
		sell1AmountTv = (TextView) findViewById(R.id.sell1_amount_tv);
		sell2AmountTv = (TextView) findViewById(R.id.sell2_amount_tv);
		sell3AmountTv = (TextView) findViewById(R.id.sell3_amount_tv);
		sell4AmountTv = (TextView) findViewById(R.id.sell4_amount_tv);
		sell5AmountTv = (TextView) findViewById(R.id.sell5_amount_tv);
		sell1AmountTv.setText("--");
		sell2AmountTv.setText("--");
		sell3AmountTv.setText("--");
		sell4AmountTv.setText("--");
		sell5AmountTv.setText("--");
	}

	private View.OnClickListener priceClickListener = new FivePriceClickListener(this);

	/**
	 * Loading state is ignored; the table keeps its current text.
	 */
	@Override
	public void onLoadingChanged(boolean isLoading) {
	}

	@Override
	public void onRealTimeUpdate(StockQuote stock, QuoteRealTimePacket packet) {
		// post queues the task on the UI thread's message queue, so the text views are changed
		// only on that thread, even when the callback arrives elsewhere.
		this.post(new FivePriceUpdateTask(this, stock, packet));
	}

	/**
	 * Field, flag, reset and extra updates leave this view unchanged.
	 */
	@Override
	public void onFieldsUpdate(StockQuote stock, QuoteFieldsPacket packet) {

	}

	@Override
	public void onFlagsUpdate(StockQuote stock, List<Byte> flags) {

	}

	@Override
	public void onReset() {
	}

	@Override
	public void onExtrasUpdate(StockQuote stock, Bundle bundle) {
	}

	/**
	 * Static accessors let code outside the class read the private fields; each returns the same
	 * object that bindViews or a setter stored.
	 */
	public static FivePriceData getPresenter(FivePriceInfoView view) {
		return view.presenter;
	}

	public static TextView getBuy1PriceTv(FivePriceInfoView view) {
		return view.buy1PriceTv;
	}

	public static TextView getBuy2PriceTv(FivePriceInfoView view) {
		return view.buy2PriceTv;
	}

	public static TextView getBuy3PriceTv(FivePriceInfoView view) {
		return view.buy3PriceTv;
	}

	public static TextView getBuy4PriceTv(FivePriceInfoView view) {
		return view.buy4PriceTv;
	}

	public static TextView getBuy5PriceTv(FivePriceInfoView view) {
		return view.buy5PriceTv;
	}

	public static TextView getSell1PriceTv(FivePriceInfoView view) {
		return view.sell1PriceTv;
	}

	public static TextView getSell2PriceTv(FivePriceInfoView view) {
		return view.sell2PriceTv;
	}

	public static TextView getSell3PriceTv(FivePriceInfoView view) {
		return view.sell3PriceTv;
	}

	public static TextView getSell4PriceTv(FivePriceInfoView view) {
		return view.sell4PriceTv;
	}

	public static TextView getSell5PriceTv(FivePriceInfoView view) {
		return view.sell5PriceTv;
	}

	/**
	 * Returns the context stored by the constructor, kept in its own field apart from
	 * View.getContext().
	 */
	public static Context getContext2(FivePriceInfoView view) {
		return view.context;
	}

	public static TextView getBuy1AmountTv(FivePriceInfoView view) {
		return view.buy1AmountTv;
	}

	public static TextView getBuy2AmountTv(FivePriceInfoView view) {
		return view.buy2AmountTv;
	}

	public static TextView getBuy3AmountTv(FivePriceInfoView view) {
		return view.buy3AmountTv;
	}

	public static TextView getBuy4AmountTv(FivePriceInfoView view) {
		return view.buy4AmountTv;
	}

	public static TextView getBuy5AmountTv(FivePriceInfoView view) {
		return view.buy5AmountTv;
	}

	public static TextView getSell1AmountTv(FivePriceInfoView view) {
		return view.sell1AmountTv;
	}

	public static TextView getSell2AmountTv(FivePriceInfoView view) {
		return view.sell2AmountTv;
	}

	public static TextView getSell3AmountTv(FivePriceInfoView view) {
		return view.sell3AmountTv;
	}

	public static TextView getSell4AmountTv(FivePriceInfoView view) {
		return view.sell4AmountTv;
	}

	public static TextView getSell5AmountTv(FivePriceInfoView view) {
		return view.sell5AmountTv;
	}

	/**
	 * Static bridge to the private findPriceLevel, using this view's current background mode.
	 */
	public static int findPriceLevel(FivePriceInfoView view, float newPrice, float oldPrice) {
		return view.findPriceLevel(newPrice, oldPrice);
	}

	public void setPresenter(FivePriceData presenter) {
		this.presenter = presenter;
	}

	/**
	 * Deep mode uses deep_background_yellow and light mode uses light_background_yellow for the
	 * ten amount views. The new flag also changes later findPriceLevel results.
	 */
	public void setDeepBackground(boolean deepBackground) {
		this.deepBackground = deepBackground;
		if (deepBackground) {
			setPriceTextColor(QuoteColors.getColor(R.color.deep_background_yellow));
		} else {
			setPriceTextColor(QuoteColors.getColor(R.color.light_background_yellow));
		}

	}

	public boolean isDeepBackground() {
		return deepBackground;
	}

	/**
	 * Recolors only the ten amount views; the price views are not touched.
	 */
	public void setPriceTextColor(int color) {
		buy1AmountTv.setTextColor(color);
		buy2AmountTv.setTextColor(color);
		buy3AmountTv.setTextColor(color);
		buy4AmountTv.setTextColor(color);
		buy5AmountTv.setTextColor(color);

		sell1AmountTv.setTextColor(color);
		sell2AmountTv.setTextColor(color);
		sell3AmountTv.setTextColor(color);
		sell4AmountTv.setTextColor(color);
		sell5AmountTv.setTextColor(color);
	}

	/**
	 * Resets all twenty cells to the same "--" placeholder that bindViews sets, without changing
	 * colors or tags.
	 */
	public void clearPrices() {
		buy1PriceTv.setText("--");
		buy2PriceTv.setText("--");
		buy3PriceTv.setText("--");
		buy4PriceTv.setText("--");
		buy5PriceTv.setText("--");

		sell1PriceTv.setText("--");
		sell2PriceTv.setText("--");
		sell3PriceTv.setText("--");
		sell4PriceTv.setText("--");
		sell5PriceTv.setText("--");

		buy1AmountTv.setText("--");
		buy2AmountTv.setText("--");
		buy3AmountTv.setText("--");
		buy4AmountTv.setText("--");
		buy5AmountTv.setText("--");

		sell1AmountTv.setText("--");
		sell2AmountTv.setText("--");
		sell3AmountTv.setText("--");
		sell4AmountTv.setText("--");
		sell5AmountTv.setText("--");
	}
}
