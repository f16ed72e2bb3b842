/*
 * Shows the funds belonging to one fund company, whose code arrives in the launching Intent under
 * "fund_company_tcode_key". Each resume sends a MacsFundInCompanyQuery for that company through
 * NetworkGateway with responseHandler and keeps the returned request id. Replies reach the screen
 * through updateDetail, which hands the packet to a DetailUpdateTask on the UI thread. Outside
 * helper classes reach the private state through the static bridge methods at the end. After the
 * first scroll to the end, one more query is sent with page -1.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.wellebex.armo.sdk.common.busi.macs.MacsFundInCompanyQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import unnamed.DetailUpdateTask;
import unnamed.FundCompanyMessageHandler;
import unnamed.FundCompanyNavListener;
import unnamed.ListAdapter2;
import unnamed.NetworkGateway;

public class FundCompanyDetailActivity extends AbstractListActivity{
	public ListAdapter2<FundCompanyDetailView> detailCache;
	private int pageIndex = 1;

	private int requestId = 0;

	private String fundCompanyCode;

	private int currentPage = 0;
	
	private boolean dataLoaded = true;
	
	public int pageSize = 20;

	private boolean refreshing = true;

	/**
	 * Makes the menu, home and search buttons non-focusable, skipping null menu entries; any
	 * exception, such as a cast failure or a view absent from the layout, is printed and swallowed
	 * so setup carries on.
	 */
	private void disableFocusables() {
		try {
			for (int i = 0; i < menuButtons.length; i++) {
				if (menuButtons[i] != null) {
					menuButtons[i].setFocusable(false);
				}

			}
			((ImageButton) findViewById(R.id.home_button)).setFocusable(false);
			ImageButton button = (ImageButton) findViewById(R.id.search_button);
			button.setFocusable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Passed along with every query, so replies to this screen's packets are delivered to this
	 * handler built around the activity.
	 */
	private  Handler responseHandler = new FundCompanyMessageHandler(this);

	private boolean canLoadMore = true;

	View.OnClickListener navListener = new FundCompanyNavListener(this);

	/**
	 * runOnUiThread makes the list update run on the UI thread, whichever thread delivers the
	 * packet.
	 */
	private void updateDetail(MacsFundInCompanyQuery packet) {
		runOnUiThread(new DetailUpdateTask(this, packet));
	}

	/**
	 * The page number is stored but not put into the packet, so every call sends the same query
	 * for fundCompanyCode.
	 */
	private void loadPage(int page) {
		currentPage = page;
		showProgress();
		if (!isScrollEnabled()) {

		}
		MacsFundInCompanyQuery packet = new MacsFundInCompanyQuery();
		packet.setFundCompany(fundCompanyCode);
		// Each send overwrites requestId, so only the newest request's id is kept; getQueryEventId
		// exposes it.
		requestId = NetworkGateway.sendPacket(packet, responseHandler);
	}

	@Override
	public void initViews(Bundle savedInstance) {
		setContentView(R.layout.fund_company_detail);
		// Without function "1-29" the funddetail2 area is hidden; the list rows apply the same
		// check to their own columns.
		if (!WinnerApplication.getInstance().getManager().containsFunction("1-29"))
			findViewById(R.id.funddetail2).setVisibility(View.GONE);
		// Null if the launching Intent carries no company code.
		fundCompanyCode = getIntent().getStringExtra("fund_company_tcode_key");
		getActivityListView().setFocusable(true);
		getActivityListView().requestFocus();
		getActivityListView().setItemsCanFocus(true);
		// Key, touch and scroll listeners are attached only in scroll mode; without them
		// onLoadMore is not triggered from scrolling here.
		if (isScrollEnabled()) {
			listView.setOnKeyListener(getKeyListener());
			listView.setOnTouchListener(getTouchListener());
			listView.setOnScrollListener(getScrollListener());
		}
	}

	@Override
	protected void onLoadMore(short index, int bottomIndex) {
		// refreshing starts true and is cleared after the first query with page -1, so later
		// scrolls to the end show the end notice.
		if (refreshing) {
			refreshing = false;
			loadPage(-1);
		} else {
			showEndToast(true);
		}
	}

	@Override
	public CharSequence getAppTitle() {

		return "基金行情";
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen re-queries using pageIndex, which starts at 1 and changes
		// only through the static loadPage.
		loadPage(pageIndex);
	}

	/**
	 * Static bridges give classes outside the activity access to its private fields and methods.
	 */
	public static int getQueryEventId(FundCompanyDetailActivity a) { return a.requestId; }
	public static void showFundList(FundCompanyDetailActivity a, MacsFundInCompanyQuery packet) { a.updateDetail(packet); }
	public static int getPageIndex(FundCompanyDetailActivity a) { return a.pageIndex; }
	/**
	 * pageIndex is set before loading, so a later onResume reloads this same page.
	 */
	public static void loadPage(FundCompanyDetailActivity a, int page) { a.pageIndex = page; a.loadPage(page); }
	public static void disableFocusables(FundCompanyDetailActivity a) { a.disableFocusables(); }
}
