/*
 * Runs the intraday trend page for the activity's current stock. initViews inflates the layout and
 * hands that stock to the head, main and trend views. Trend data is first requested when the
 * window attaches, then again on each later resume. Each request goes through handler15 with a
 * fresh empty flag list, which the head view also receives. Handler classes reach the private
 * views and refresh logic through the static accessors at the end.
 */
package com.wellebex.winner.application.hsactivity.quote.trend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.FenshiMessageHandler;
import unnamed.QuoteViewCallback;
import unnamed.StockQuote;
import unnamed.TradeQuoteRequests;

public class FenshiActivity extends AbstractStockActivity {
	/**
	 * Stays false until onAttachedToWindow has sent the first request, so onResume only
	 * re-requests on resumes after that.
	 */
	private boolean dataRequested;
	private FenshiMainView mainView;
	private FenshiView trendView;
	private QuoteViewCallback headView;
	private List<Byte> codeList;
	public Handler handler15 = new FenshiMessageHandler(this);

	private void requestTrendData() {
		showProgress();
		// Progress is shown before subscribing. The codeList passed here is the same object the
		// head view was given, and handler15 receives the replies.
		TradeQuoteRequests.subscribeTrendWithIndex(this.currentStock.getCodeInfo(), codeList, null, this.handler15);
	}

	/**
	 * 重置代码列表并交给头部视图
	 */
	private void resetCodeList(){
		// A new list is created rather than cleared, so the head view and the next request share
		// this fresh instance.
		codeList = new ArrayList<Byte>();
		if(headView!=null){
			headView.onFlagsUpdate(this.currentStock, codeList);
		}
	}

	@Override
	protected boolean isPageSwitchAllowed() {
		// Page switching is allowed only while the trend chart is not showing its cursor.
		return (!this.trendView.isFocusActive());
	}

	@Override
	protected void onStockSelected(final StockQuote stock) {
		ActivityNavigator.openFenshi(this, stock);
	}

	@Override
	protected void onStockSwitched(final StockQuote stock) {
		ActivityNavigator.openFenshi(this, stock);
	}

	private void initViews(Intent intent) {
		setContentView(R.layout.quote_trend_activity);
		
		this.headView = (QuoteViewCallback) this.findViewById(R.id.quote_colligate_head_view);
		this.mainView = (FenshiMainView) this.findViewById(R.id.fenshi_main_view);
		this.mainView.initViews(this.getApplicationContext());
		this.trendView = (FenshiView) findViewById(R.id.fenshi_view);
		// Both views take their stock from currentStock, which must already be set when the
		// superclass initViews runs before this method.
		this.trendView.setStockInfo(this.currentStock);
		this.mainView.setStockCode(this.currentStock.getCodeInfo());
		initGestureDetector();
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		this.initViews(this.getIntent());
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.requestTrendData();
		Log.d("ChengjiaomingxiActivity", "onAttachedToWindow  requestData()");
		this.dataRequested = true;
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		this.headView.onReset();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, including the first, so the head view gets an empty flag list
		// before any request is made.
		this.resetCodeList();
		
		if (this.dataRequested) {
			Log.d("ChengjiaomingxiActivity", "onResume  requestData()");
			this.requestTrendData();
		}
	}

	//根据新分时数据刷新分时
	private synchronized void updateTrendData(StockQuote data) {
		// Reached from outside through updateTrendDataFor. It is synchronized on the activity so
		// that concurrent updates apply the stock info and its code as one pair.
		this.trendView.setStockInfo(data);
		this.mainView.setStockCode(data.getCodeInfo());
	}

	public static FenshiView getTrendView(FenshiActivity a) { return a.trendView; }
	public static QuoteViewCallback getHeadView(FenshiActivity a) { return a.headView; }
	public static void refreshView(FenshiActivity a) { a.refreshStockTitle(); }
	public static void updateTrendDataFor(FenshiActivity a, StockQuote data) { a.updateTrendData(data); }
}
