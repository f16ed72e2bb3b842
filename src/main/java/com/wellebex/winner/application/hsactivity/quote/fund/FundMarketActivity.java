/*
 * Lists fund companies a page at a time and opens the detail screen for the one tapped. loadPage
 * sends a MacsFundCompnayQuery that gives a start position and a request count of 20;
 * FundMarketHandler receives the reply and updateList shows it through a MarketUpdateTask on the
 * UI thread. Scrolling calls onLoadMore and onLoadPrevious with a start position from the base
 * class and moves currentPage. A tap reads the company code from the row and opens function
 * "1-17-1" with it under "fund_company_tcode_key", the key FundCompanyDetailActivity reads.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsFundCompnayQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import unnamed.ActivityLauncher;
import unnamed.FunctionInfo;
import unnamed.FundMarketHandler;
import unnamed.ListAdapter2;
import unnamed.MarketUpdateTask;
import unnamed.NetworkGateway;
import unnamed.LicenseUtil;

/**
 * 基金公司活动界面
 */
public class FundMarketActivity extends AbstractListActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * 基金公司适配器
	 */
	public ListAdapter2<FundSituationView> situationCache;
	/**
	 * 当前页
	 */
	private int currentPage = 1;
	/**
	 * 查询请求包ID
	 */
	private int requestId = 0;

	/**
	 * 是否有更多
	 */
	private boolean hasMore = true;
	/**
	 * 每页起始位置
	 */
	private short startPosition = 0;
	/**
	 * 每页数量
	 */
	public int pageSize = 20;

	/**
	 * Any exception is printed and swallowed, including a NullPointerException from a null menu
	 * entry or a view missing from the layout, so setup continues.
	 */
	private void disableFocusables() {
		try {
			for (int i = 0; i < menuButtons.length; i++) {
				menuButtons[i].setFocusable(false);
			}
			((ImageButton) findViewById(R.id.home_button)).setFocusable(false);
			ImageButton button = (ImageButton) findViewById(R.id.search_button);
			button.setFocusable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 回调Hander
	 */
	private Handler responseHandler=new FundMarketHandler(this);

	private boolean loadEnabled = true;

	/**
	 * Runs the list update on the UI thread, whichever thread delivers the reply.
	 */
	private void updateList(MacsFundCompnayQuery packet) {
		runOnUiThread(new MarketUpdateTask(this, packet));
	}

	/**
	 * Outside scroll mode the offset comes from the page: page 3 with pageSize 20 gives (3 - 1) *
	 * 20 = 40. In scroll mode the startPosition set by the scroll callbacks is sent unchanged. The
	 * cast to short wraps offsets above 32767.
	 */
	private void loadPage(int page) {
		showProgress();
		if (isScrollEnabled()) {

		} else {
			startPosition = (short) ((page - 1) * pageSize);

		}
		MacsFundCompnayQuery packet = new MacsFundCompnayQuery();
		packet.setPositionStr(String.valueOf(startPosition));
		packet.setRequestNum(String.valueOf(20));
		// Each send replaces the stored id; getRequestId exposes the newest one.
		requestId = NetworkGateway.sendPacket(packet, responseHandler);
	}

	@Override
	public void initViews(Bundle savedInstance) {
		setContentView(R.layout.fund_market_company);
		setMarqueeVisibility(View.VISIBLE);
		getActivityListView().setFocusable(true);
		getActivityListView().requestFocus();
		getActivityListView().setItemsCanFocus(true);
		// Row clicks are registered only in scroll mode, together with the scroll listeners.
		if (isScrollEnabled()) {
			listView.setOnKeyListener(getKeyListener());
			listView.setOnTouchListener(getTouchListener());
			listView.setOnScrollListener(getScrollListener());
			listView.setOnItemClickListener(this);
		}
	}

	@Override
	protected void onLoadMore(short startPos, int endIndex) {
		// The page is loaded before currentPage is increased. For example, with currentPage 1 the
		// query goes out for page 1 and then currentPage becomes 2. In scroll mode the offset is
		// startPos, not the page.
		startPosition = startPos;
		loadPage(currentPage);
		currentPage++;
		System.out.println("第" + currentPage + "页");
	}
	
	@Override
	protected void onLoadPrevious(short startPos, int endIndex) {
		startPosition = startPos;
		loadMore = true;
		loadPage(currentPage);
		// currentPage is decreased only after the query has been sent with its old value.
		currentPage--;
		System.out.println("第" + currentPage + "页");
	}

	@Override
	public CharSequence getAppTitle() {
		// Assumes the desktops map holds a FunctionInfo under "1-17"; a missing entry throws a
		// NullPointerException.
		return ((FunctionInfo) WinnerApplication.getInstance().getManager()
				.getDesktops().get("1-17")).getTitle();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		// The clicked row must be a LinearLayout containing the fundcompanycode TextView that
		// FundSituationView fills.
		LinearLayout ly = (LinearLayout) itemView;
		TextView tv = (TextView) ly.findViewById(R.id.fundcompanycode);
		String fundCompanyCode = tv.getText().toString();
		// An empty code shows a status message and opens nothing.
		if (fundCompanyCode == null || fundCompanyCode.equals("")) {
			showStatusMessage("没有基金公司代码");
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("fund_company_tcode_key", fundCompanyCode);
		ActivityLauncher.openPageWithIntent(this, "1-17-1", intent);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume reloads currentPage, which scrolling may have moved away from 1.
		loadPage(currentPage);
	}

	/**
	 * Static bridges let the handler and update task reach this activity's private members.
	 */
	public static int getRequestId(FundMarketActivity a) { return a.requestId; }
	public static void updateList(FundMarketActivity a, MacsFundCompnayQuery packet) { a.updateList(packet); }
	public static void disableFocusables(FundMarketActivity a) { a.disableFocusables(); }
}
