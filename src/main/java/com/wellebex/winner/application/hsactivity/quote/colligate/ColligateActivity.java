/*
 * Shows a combined quote screen for currentStock. handleIntent sorts the code type into index,
 * future or stock, inflates the matching layout, and wires the fenshi click and gesture handling.
 * onResume rebuilds the head flags, requests quotes and registers with QuoteRegistry, and onPause
 * unregisters. onNewIntent relays out and resets the views for the new stock. Pushed ticks arrive
 * in onAutoPush, and request replies go to quoteHandler. Static accessors expose views and request
 * methods to the helper handler and listeners created with this activity.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiView;
import com.wellebex.winner.application.hsactivity.trade.base.items.FivePriceInfoView;
import com.wellebex.winner.application.widget.HsTabView4NinePatch;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.QuoteRegistry;
import unnamed.ColligateClickListener;
import unnamed.ColligateQuoteHandler;
import unnamed.ColligateTradeListener;
import unnamed.CodeListProvider;
import unnamed.DelayedStockLoader;
import unnamed.FivePriceData;
import unnamed.QuoteViewCallback;
import unnamed.StockQuote;
import unnamed.LicenseUtil;
import unnamed.TabSwitchListener;
import unnamed.TradeQuoteRequests;

public class ColligateActivity extends AbstractStockActivity implements CodeListProvider,View.OnClickListener {
	/**
	 * Recreated empty in updateHead and handed to headView.onFlagsUpdate, then passed to
	 * subscribeTrendWithIndex, so a quote request relies on updateHead having run first.
	 */
	private List<Byte> columnKeys;

	private ColligateStockInformationView stockInfoView;
	private TextView moreButton;

	/**
	 * For stocks this is the FivePriceInfoView built in setupTabs; the future and index layouts
	 * inflate it from XML.
	 */
	private QuoteViewCallback rightView;
	private ColligateFenshiView fenshiView;
	private QuoteViewCallback detailView;
	private QuoteViewCallback headView;

	private ChengjiaomingxiView transactionView;

	private ViewAnimator viewAnimator;
	private ArrayList<View> pageViews;

	/**
	 * Set by handleIntent; when both flags are false the stock layout is used.
	 */
	private boolean isFuture;
	private boolean isIndex;

	private View.OnClickListener fenshiClickListener = new ColligateClickListener(this);
	
	public Handler quoteHandler = new ColligateQuoteHandler(this);
	
	private FivePriceData priceListener = new ColligateTradeListener(this);
	
	private int tabIndex = 0;
	
	/**
	 * Starts true, so the first requestQuote only posts a DelayedStockLoader instead of requesting
	 * directly; setReady switches between the two paths.
	 */
	private boolean isReady = true;
	
	/**
	 * Makes stock info load once per stock; onNewIntent sets it again.
	 */
	private boolean needStockInfo = true;
	@Override
	public void initViews(
			Bundle savedInstanceState) {
		super.initViews(savedInstanceState);

		// handleIntent reads currentStock rather than the intent, and when currentStock is null no
		// layout is set at all.
		handleIntent(getIntent());
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		// Always a single-element list holding the current stock's code.
		ArrayList<CodeInfo> codes = new ArrayList<CodeInfo>();
		codes.add(currentStock.getCodeInfo());
		return codes;
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.TV_stock_information_more: ActivityNavigator.openMoreInfo((Context) this, currentStock); // 跳到更多信息界面
		break;
		// Matches transactionView, whose id is set to 0 in setupTabs.
		case 0: ActivityNavigator.openTick(this, currentStock);
		break;
		}
	}

	@Override
	public CharSequence getAppTitle() {
		return "综合屏";
	}

	@Override
	public void onAutoPush(final QuoteRtdAutoPacket auto) {
		// The views are updated only when setAnsCodeInfo returns true for the current stock's
		// code.
		if (auto.setAnsCodeInfo(currentStock.getCodeInfo())) {
			currentStock.setPrice(auto.getNewPrice());
			currentStock.setChangePercent(null);

			// update views
			fenshiView.setQuoteInfo(currentStock);
			fenshiView.updateAutoPushData(auto, currentStock.getCodeInfo());
			fenshiView.postInvalidate();// 立即重新绘制一次分时图

			// rightView is assigned in all three layouts, so no null check is made here.
			detailView.onRealTimeUpdate(currentStock, auto);
			rightView.onRealTimeUpdate(currentStock, auto);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		handleIntent(intent);
		
		// Set so the next requestQuote, run from onResume, loads the stock info for the new stock.
		needStockInfo = true;
		
		// These can still be null if handleIntent found no current stock.
		if (headView != null) headView.onReset();		
		if (detailView != null) detailView.onReset();
		if (rightView != null) rightView.onReset();
		QuoteRegistry.update(this);
	}

	@Override
	protected void onPause() {
		QuoteRegistry.unregister(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// updateHead must run before requestQuote, because it builds the columnKeys the trend
		// subscription sends.
		updateHead();
		requestQuote();
		QuoteRegistry.register(this);
	}
	
	@Override
	protected boolean isPageSwitchAllowed() {
		return true;
	}
	
	@Override
	protected void onStockSwitched(StockQuote s)
	{
		// Switching and selecting both open a fresh combined screen for the chosen stock.
		ActivityNavigator.openColligate((Context) this, s);
	}
	
	@Override
	protected void onStockSelected(StockQuote s)
	{
		ActivityNavigator.openColligate((Context) this, s);
	}

	private void setupStockLayout() {
		setContentView(R.layout.quote_colligate_stock_activity);
		// setupTabs creates rightView, so it must run before bindPriceListener attaches the
		// presenter.
		setupTabs();

		moreButton = (TextView) findViewById(R.id.TV_stock_information_more);
		moreButton.setOnClickListener(this);
		stockInfoView = (ColligateStockInformationView) findViewById(R.id.quote_colligate_stock_information_view);
		stockInfoView.setType((byte) 0);

		headView = (QuoteViewCallback) findViewById(R.id.quote_colligate_head_view);
		fenshiView = (ColligateFenshiView) findViewById(R.id.quote_colligate_fenshi_view);
		detailView = (QuoteViewCallback) findViewById(R.id.quote_colligate_detail_view);

		bindPriceListener();
	}

	private void setupFutureLayout() {
		setContentView(R.layout.quote_colligate_future_activity);

		rightView = (QuoteViewCallback) findViewById(R.id.quote_colligate_right_view);
		headView = (QuoteViewCallback) findViewById(R.id.quote_colligate_head_view);
		fenshiView = (ColligateFenshiView) findViewById(R.id.quote_colligate_fenshi_view);
		detailView = (QuoteViewCallback) findViewById(R.id.quote_colligate_detail_view);
	}

	private void setupIndexLayout() {
		setContentView(R.layout.quote_colligate_index_activity);

		rightView = (QuoteViewCallback) findViewById(R.id.quote_colligate_right_view);
		headView = (QuoteViewCallback) findViewById(R.id.quote_colligate_head_view);
		fenshiView = (ColligateFenshiView) findViewById(R.id.quote_colligate_fenshi_view);
		detailView = (QuoteViewCallback) findViewById(R.id.quote_colligate_detail_view);
	}

	private void setupTabs()
	{
		viewAnimator = (ViewAnimator) findViewById(R.id.vPager);

		// First page of the tab animator; the trade detail view becomes the second.
		rightView = new FivePriceInfoView(this);
		((View) rightView).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		transactionView = new ChengjiaomingxiView(this);
		transactionView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		transactionView.setDisplayMode((byte) 3);
		transactionView.setTextSize(LicenseUtil.convertTextSize(this, getResources()
				.getDimensionPixelSize(R.dimen.font_smaller_px)));
        // Id 0 routes clicks on the detail list to the case 0 branch of onClick.
        transactionView.setId(0);
        transactionView.setOnClickListener(this);

		pageViews = new ArrayList<View>();
		pageViews.add((View) rightView);
		pageViews.add(transactionView);

		viewAnimator.addView((View) rightView);
		viewAnimator.addView(transactionView);
		// The first tab is shown at start.
		viewAnimator.setDisplayedChild(0);

		HsTabView4NinePatch tabView = (HsTabView4NinePatch) findViewById(R.id.button_tab);
		tabView.addTab("盘口", 14, getResources().getColor(R.color.colligate_little_dim));
		tabView.addTab("明细", 14, getResources().getColor(R.color.colligate_little_dim));
		tabView.setBackgrounds(R.drawable.pan_kou_selector, 0, R.drawable.ming_xi_selector);
		tabView.setIconRes(R.drawable.s_pankoumingxi_selectedl_bgd, 0, R.drawable.s_pankoumingxi_selectedr_bgd);
		tabView.setListener(new TabSwitchListener(this));
		tabView.layoutButtons();
	}

	private void bindPriceListener() {
		// The presenter is attached only when rightView is a FivePriceInfoView.
		if (rightView instanceof FivePriceInfoView) {
			((FivePriceInfoView) rightView).setPresenter(priceListener);
		}
	}

	private void bindFenshiListener() {
		fenshiView.setOnClickListener(fenshiClickListener);
	}

	private void handleIntent(Intent intent) {
		if (currentStock != null) {
			isFuture = false;
			isIndex = false;

			// The index test runs first, so a code type that passes it and also has the alt flag
			// is laid out as an index.
			if (LicenseUtil.isBaseMarket(currentStock.getCodeType())
					|| LicenseUtil.isMarketGroup(currentStock.getCodeType())) {
				// 指数
				isIndex = true;
			} else if (LicenseUtil.hasAltFlag(currentStock.getCodeType())) {
				// 期货
				isFuture = true;
			}
			if (isFuture) {
				setupFutureLayout();
			} else if (isIndex) {
				setupIndexLayout();
			} else {
				setupStockLayout();
			}
			bindFenshiListener();
			// Called after the layout is inflated, once per handled intent.
			initGestureDetector();
		}
	}


	private void updateHead() {
		columnKeys = new ArrayList<Byte>();
		if (headView != null) {
			headView.onFlagsUpdate(currentStock, columnKeys);
		}
	}

	private void updateStockInfo() {
		// The stock-only layout is the one that sets stockInfoView, and the flag check also skips
		// futures and indexes after a relayout.
		if (stockInfoView != null && !isFuture && !isIndex) {// 只有股票需要显示股票信息
			stockInfoView.loadData(currentStock.getCodeInfo(), (short) 10);
		}
	}

	private void requestStockRt() {
		TradeQuoteRequests.subscribeTrendWithIndex(currentStock
				.getCodeInfo(), columnKeys, null,
				quoteHandler);
	}

	private void requestDetail() {
		// The progress indicator is shown before the tick subscription is sent.
		showProgress();
			TradeQuoteRequests.subscribeLimitTick(
					currentStock.getCodeInfo(), quoteHandler,
					15);
	}
	
	private void requestQuote() {
		if (isReady) {
			// While isReady is true, each call posts another loader on quoteHandler after 200 ms
			// and sends no request itself.
			quoteHandler.postDelayed(new DelayedStockLoader(this), 200L);
		} else {
			showProgress();
			requestStockRt();
			if (needStockInfo) {
				updateStockInfo();
				// Cleared so that later quote requests do not reload the stock info.
				needStockInfo = false;
			}
		}
	}

	public static QuoteViewCallback getHeadView(ColligateActivity a) { return a.headView; }
	public static ColligateFenshiView getFenshiView(ColligateActivity a) { return a.fenshiView; }
	public static QuoteViewCallback getDetailView(ColligateActivity a) { return a.detailView; }
	public static QuoteViewCallback getRightView(ColligateActivity a) { return a.rightView; }
	public static ChengjiaomingxiView getTransactionView(ColligateActivity a) { return a.transactionView; }
	public static ViewAnimator getViewAnimator(ColligateActivity a) { return a.viewAnimator; }
	/**
	 * Despite its name, this calls refreshStockTitle rather than re-requesting data.
	 */
	public static void refreshData(ColligateActivity a) { a.refreshStockTitle(); }
	public static void requestDetail(ColligateActivity a) { a.requestDetail(); }
	public static void requestQuote(ColligateActivity a) { a.requestQuote(); }
	public static void setReady(ColligateActivity a, boolean ready) { a.isReady = ready; }
}
