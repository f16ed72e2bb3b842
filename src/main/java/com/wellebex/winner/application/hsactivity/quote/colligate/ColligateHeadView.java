/*
 * Drives the header of a composite quote: price, change, open, previous close, high, low, amount
 * and turnover, plus a button that adds the stock to or removes it from the user's own list. While
 * its window is visible the view is registered with QuoteRegistry and offers the current quote's
 * code through getCodeInfos. Field and real-time updates store the quote and post updaters to the
 * UI thread. Bundle extras are written straight into the text views. Clicks either toggle the
 * own-list state through the application preferences or open an order page at the displayed price.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.QuoteRegistry;
import unnamed.CodeListProvider;
import unnamed.ColligateFavIconUpdater;
import unnamed.ColligateHeadPriceUpdater;
import unnamed.HeadViewUpdater;
import unnamed.QuoteViewCallback;
import unnamed.StockQuote;
import unnamed.LicenseUtil;

/**
 * 综合行情的头部视图
 * 
 */
public class ColligateHeadView extends LinearLayout implements CodeListProvider,
		View.OnClickListener, QuoteViewCallback {

	/**
	 * Null until the first real-time or fields update; getCodeInfos, onAutoPush and onClick all
	 * check for this.
	 */
	private StockQuote quote;
	private TextView price;
	private TextView upDownPercent;
	private TextView upDownValue;
	private TextView openPrice;
	private TextView lastClose;
	private TextView highestPrice;
	private TextView lowestPrice;
	private TextView totalAmount;
	private TextView turnover;
	/**
	 * Decides whether a button click removes or adds the stock. It is flipped by onClick and set
	 * from outside through setInMyStock.
	 */
	private boolean inMyStock;
	private Button addOrDelButton;
	/**
	 * Holds 10000 times the value read from the fields packet; see onFieldsUpdate.
	 */
	private float capitalization;
	private float latestPrice;
	/**
	 * Gates onAutoPush. It starts true and is replaced by each onLoadingChanged value.
	 */
	private boolean pushEnabled = true;

	public ColligateHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static StockQuote getQuote(ColligateHeadView view) {
		return view.quote;
	}

	/**
	 * 更新自己价格相关的信息
	 */
	private void postQuote(final StockQuote quote) {
		// The price updater runs later on the UI thread and reads the quote as it is then, not as
		// it was at posting time.
		post(new ColligateHeadPriceUpdater(this, quote));
	}

	/**
	 * Returns the value it was given, so the call can be used inside an expression.
	 */
	public static boolean setInMyStock(ColligateHeadView view, boolean inMyStock) {
		view.inMyStock = inMyStock;
		return inMyStock;
	}

	public static boolean isInMyStock(ColligateHeadView view) {
		return view.inMyStock;
	}

	public static Button getAddOrDelButton(ColligateHeadView view) {
		return view.addOrDelButton;
	}

	/**
	 * The button and the price text share this view as their click listener, and onClick tells
	 * them apart by view ID.
	 */
	private void initViews() {
		price = (TextView) findViewById(R.id.TV_price_current);
		upDownValue = (TextView) findViewById(R.id.TV_up_down_value);
		upDownPercent = (TextView) findViewById(R.id.TV_up_down_persent);
		lastClose = (TextView) findViewById(R.id.TV_last_close_value);
		openPrice = (TextView) findViewById(R.id.TV_open_price_value);
		highestPrice = (TextView) findViewById(R.id.TV_highest_price_value);
		lowestPrice = (TextView) findViewById(R.id.TV_lowest_price_value);
		turnover = (TextView) findViewById(R.id.TV_huanshou_value);
		totalAmount = (TextView) findViewById(R.id.TV_total_amount_value);
		addOrDelButton = (Button) findViewById(R.id.Btn_add_or_del_my_stock);
		addOrDelButton.setOnClickListener(this);

		price.setOnClickListener(this);
	}

	public static TextView getPrice(ColligateHeadView view) {
		return view.price;
	}

	public static TextView getUpDownPercent(ColligateHeadView view) {
		return view.upDownPercent;
	}

	public static TextView getUpDownValue(ColligateHeadView view) {
		return view.upDownValue;
	}

	public static TextView getOpenPrice(ColligateHeadView view) {
		return view.openPrice;
	}

	public static TextView getLastClose(ColligateHeadView view) {
		return view.lastClose;
	}

	public static TextView getHighestPrice(ColligateHeadView view) {
		return view.highestPrice;
	}

	public static TextView getLowestPrice(ColligateHeadView view) {
		return view.lowestPrice;
	}

	public static TextView getTotalAmount(ColligateHeadView view) {
		return view.totalAmount;
	}

	public static float getCapitalization(ColligateHeadView view) {
		return view.capitalization;
	}

	public static TextView getTurnover(ColligateHeadView view) {
		return view.turnover;
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		// Returns null rather than an empty list while no quote is known, so callers must handle
		// null.
		List<CodeInfo> codes = null;
		if (quote != null) {
			codes = new ArrayList<CodeInfo>();
			codes.add(quote.getCodeInfo());
		}
		return codes;
	}

	@Override
	public void onReset() {
		String noData = getResources().getString(R.string.no_data);
		openPrice.setText(noData);
		lastClose.setText(noData);
		upDownPercent.setText(noData);
		highestPrice.setText(noData);
		lowestPrice.setText(noData);
		totalAmount.setText(noData);
		turnover.setText(noData);

		price.setText(noData);
		upDownValue.setText(noData);
	}

	@Override
	public void onExtrasUpdate(StockQuote quote, Bundle extras) {
		// Bundle.getString returns null for a missing key, which makes Float.valueOf throw
		// NullPointerException; non-numeric text throws NumberFormatException. closePrice, read
		// with getFloat, falls back to 0 when absent.
		quote.setPrevClose(Float.valueOf(extras.getString("prevClosePrice")));
		quote.setPrice(extras.getFloat("closePrice"));
		quote.setChangePercent(null);
		postQuote(quote);

		// Unlike postQuote, these setText calls run on the calling thread, so Android requires
		// this method to be called on the UI thread.
		openPrice.setText(extras.getString("openPrice"));// 今开
		openPrice.setTextColor(extras.getInt("openPriceColor"));// 今开

		lastClose.setText(quote.getFormattedPrevClose()); // 昨收
		// -1 as a colour int is 0xFFFFFFFF, which is opaque white.
		lastClose.setTextColor(-1);// 昨收
		upDownPercent.setText(extras.getString("range")); // 涨幅
		upDownPercent.setTextColor(extras.getInt("rangeColor")); // 涨幅

		highestPrice.setText(extras.getString("maxPrice")); // 最高
		highestPrice.setTextColor(extras.getInt("maxPriceColor")); // 最高
		lowestPrice.setText(extras.getString("minPrice"));// 最低
		lowestPrice.setTextColor(extras.getInt("minPriceColor"));// 最低

		totalAmount.setText(extras.getString("amount")); // 总额
		totalAmount.setTextColor(extras.getInt("amountColor")); // 总额
		turnover.setText(extras.getString("hand"));
		turnover.setTextColor(extras.getInt("handColor"));
	}

	@Override
	public void onRealTimeUpdate(StockQuote quote,
			QuoteRealTimePacket realTimePacket) {
		// The quote is stored before refresh() and before posting, so the fav-icon and price
		// updaters see this quote.
		this.quote = quote;
		// The formatter depends on the quote's code info and is built here, so the posted updater
		// receives it ready to use.
		DecimalFormat dFormatter = QuoteSimpleInitPacket
				.getDecimalFormat(this.quote.getCodeInfo());
		refresh();
		latestPrice = realTimePacket.getNewPrice();
		quote.setPrice(latestPrice);
		postQuote(this.quote);
		// Handler posts run in the order they were queued, so the price updater from postQuote
		// runs before this head updater.
		post(new HeadViewUpdater(this, realTimePacket, quote, dFormatter));
	}

	@Override
	public void onFieldsUpdate(StockQuote quote, QuoteFieldsPacket fieldsPacket) {
		this.quote = quote;
		refresh();
		// Example: a packet value of 2.5 stores 25000.0.
		capitalization = 10000.0F
				* fieldsPacket.getCapitalizationPassA();
		// The quote was assigned first, so when the registry reacts to this update, getCodeInfos
		// already returns a one-element list instead of null.
		QuoteRegistry
				.update(ColligateHeadView.this);
	}

	@Override
	public void onFlagsUpdate(StockQuote quote, List<Byte> fields) {
		// 本视图需要请求的行情字段
		fields.add(Byte.valueOf((byte) 2));
		fields.add(Byte.valueOf((byte) 3));
		fields.add(Byte.valueOf((byte) 4));
		fields.add(Byte.valueOf((byte) 5));
		fields.add(Byte.valueOf((byte) 8));
		fields.add(Byte.valueOf((byte) 41));
		fields.add(Byte.valueOf((byte) 14));
		fields.add(Byte.valueOf((byte) 1));
		fields.add(Byte.valueOf((byte) 77));

		// Both fields are skipped only when the market is 4096 and the kind is 3 together. For
		// example, market 4096 with kind 1 still adds them.
		if ((quote.getCodeInfo().getMarket() != 4096)
				|| (quote.getCodeInfo().getKind() != 3)) {
			fields.add(Byte.valueOf((byte) 40));
			fields.add(Byte.valueOf((byte) 7));
		}
	}

	@Override
	public void onAutoPush(QuoteRtdAutoPacket rtdAutoPacket) {
		// Short-circuit order matters: a null quote stops evaluation before getCodeInfo is called.
		// setAnsCodeInfo runs, and its result gates the update, even when pushEnabled is false,
		// because the flag is checked last.
		if ((quote != null) && (rtdAutoPacket.setAnsCodeInfo(quote.getCodeInfo()))
				&& pushEnabled) {
			quote.setPrice(rtdAutoPacket.getNewPrice());
			quote.setChangePercent(null);
			// The auto packet is passed where a real-time packet is expected, so the same storing
			// and posting path handles pushed prices.
			onRealTimeUpdate(quote, rtdAutoPacket);
		}
	}

	@Override
	public void onLoadingChanged(boolean needUpdate) {
		// A false value blocks later auto pushes until a call passes true again.
		pushEnabled = needUpdate;
	}

	/**
	 * 根据情况刷新视图
	 * 
	 */
	public void refresh() {
		// Posted, so the icon update runs on the UI thread after any runnables already queued.
		post(new ColligateFavIconUpdater(this));
	}

	@Override
	public void onClick(View view) {
		// Clicks before any quote has arrived do nothing.
		if (quote == null)
			return;

		int paramInt = view.getId();
		if (paramInt == R.id.Btn_add_or_del_my_stock) {
			// The toast appears only when the preferences call returns true and the code info is
			// non-null. The button background and inMyStock change in every case.
			if (inMyStock) {
				// 从自选删除
				if (WinnerApplication.getInstance().getPreferences().removeStock(quote.getCode())
						&& quote.getCodeInfo() != null)
					LicenseUtil.showToast(quote.getName() + " 删除成功");
				addOrDelButton.setBackgroundResource(R.drawable.btn_add);
				inMyStock = false;
			} else {
				// 添加自选
				if (WinnerApplication.getInstance().getPreferences().addStock(quote
						.getCodeInfo())
						&& quote.getCodeInfo() != null) {
					LicenseUtil.showToast(quote.getName() + " 添加成功");
				}
				addOrDelButton.setBackgroundResource(R.drawable.delmystock);
				inMyStock = true;
			}
		} else if (paramInt == R.id.TV_price_current) {// 当前价格，点击吃进
			// This check comes before the price text is parsed, so these markets never reach the
			// order page.
			if ((quote.getCodeInfo().getMarket() == 8192)
					|| (quote.getCodeInfo().getMarket() == 16384)) {
				// 港股和期货不支持这种模式
				LicenseUtil.showToast("不支持港股和期货交易");
				return;
			}
			// The price text is parsed as a double. A placeholder such as the no-data string is
			// not a number, so such a click is ignored.
			double orderPrice;
			try {
				orderPrice = Double.valueOf(((TextView) view).getText().toString())
						.doubleValue();
			} catch (NumberFormatException e) {
				return;
			}
			// The cast requires this view to be hosted with an Activity as its context; any other
			// context type throws ClassCastException.
			ActivityNavigator.openOrderPage((Activity) getContext(),
					quote, true, false, orderPrice);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		initViews();
	}
	
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);

		// Any visibility other than VISIBLE, such as INVISIBLE or GONE, unregisters the view, so
		// quote callbacks reach it only while its window is shown.
		if (visibility == View.VISIBLE) {
			QuoteRegistry
					.register(this);
		} else {
			QuoteRegistry
					.unregister(this);
		}
	}
	
}
