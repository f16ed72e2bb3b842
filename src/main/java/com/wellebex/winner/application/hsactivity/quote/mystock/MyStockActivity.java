/*
 * Shows the user's own stocks in tabs: own-stock quotes, recently browsed stocks, and, when the
 * config flag show_mystock_info is set, an info list. initMoreMenu parses the saved stock strings
 * from preferences into stockList and builds the comma-joined stockCodes. updatePageList then
 * copies the slice that starts at pageOffset into codeInfos, which the inherited list binds.
 * sortKey is the shared state that picks the active tab: refreshByTab branches on it from onResume
 * and onPreFinish. The upload and download menu items open confirmation dialogs, and the static
 * accessors at the end let helper classes read and change private state such as pageOffset and
 * stockList.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;
import com.wellebex.winner.application.widget.HListView;

import java.util.ArrayList;

import unnamed.ActivityLauncher;
import unnamed.QuoteRegistry;
import unnamed.CloseDialogListener;
import unnamed.ClearAllStocksConfirmListener;
import unnamed.ClearAllStocksListener;
import unnamed.ClearServerStocksListener;
import unnamed.ClearStocksListener;
import unnamed.DataListener;
import unnamed.HListAdapter;
import unnamed.LayoutProvider;
import unnamed.MenuItem2;
import unnamed.MyStockHandler;
import unnamed.MyStockTabClickListener;
import unnamed.PageLoadListener;
import unnamed.PageNavigator;
import unnamed.PreferenceStore;
import unnamed.ReplaceStocksListener;
import unnamed.SaveStocksListener;
import unnamed.LicenseUtil;
import unnamed.TabMenuProvider;

/**
 * 我的自选
 * 
 */
public class MyStockActivity extends AbstractBaseHListActivity implements LayoutProvider {
	/**
	 * Created lazily in getAdapter, so one TabMenuProvider serves the activity for its whole life.
	 */
	private HListAdapter tabMenu;

	/**
	 * Only read and written through the static getSortMode and setPageList, which stores the
	 * request id it is given.
	 */
	private int sortMode = 0;

	View.OnClickListener clickListener = new MyStockTabClickListener(this);

	/**
	 * 页签按钮
	 */
	Button[] tabButtons;
	/**
	 * highlightTab reads this view's id before switching to a tab other than the edit button, so
	 * it must be set before that happens.
	 */
	public View selectedTab;


	/**
	 * 自选资讯信息View
	 */
	private MyStockInformationView infoView;

	/**
	 * 自选股数据结构
	 */
	private ArrayList<CodeInfo> stockList = new ArrayList<CodeInfo>();
	/**
	 * Index in stockList of the first row on the current page. It is moved by addPageOffset and
	 * decrementPageOffset, and reset to 0 only on the first own-stock load; reloadRecentBrowse
	 * keeps it.
	 */
	private int pageOffset;

	/**
	 * 是否是首次加载数据
	 */
	private boolean firstLoad = true;

	/**
	 * 是否显示自选资讯
	 */
	private boolean showInfo = WinnerApplication.getInstance().getConfigService().getBoolean("show_mystock_info");

	/**
	 * 股票代码列表
	 */
	private String stockCodes;

	public Handler handler = new MyStockHandler(this);

	/**
	 * Used as the last tab title in getTabTitles.
	 */
	private String editLabel = "自选编辑";

	/**
	 * Passed to setSortListener in initOwnStockView, so sort changes on the list reach
	 * PageNavigator.
	 */
	private DataListener dataListener = new PageNavigator(this);

	/**
	 * 初始化自选股视图
	 */
	private void initOwnStockView() {
		// reloadRecentBrowse sets the same four arrays, so both list tabs share one column layout;
		// change them in both places together.
		titles = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额", "最高", "最低", "振幅", "量比",
				"委比", "涨速", "换手", "市盈", "市净" };
		columnIds = new int[] { -1, 10049, 10050, 10057, -1, 10051, 10067, -1,
				-1, -1, -1, -1, -1, -1, -1, -1 };
		sortParams = new byte[] { 1, 49, 2, 50, 51, 47, 77, 48, 7, 40, 41, 14,
				12, 3, 93, 72, 53, 55, 57, 59, 61, 63, 65, 67, 69, 71, 106 };
		fieldParams = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 14,
				11, 12, 15, 16 };
		sortKey = "我的自选";
		// sortKey is set before applySortKey and later read by refreshByTab to pick the tab.
		applySortKey();
		// Reloads stockList and stockCodes from preferences before updatePageList slices the list.
		initMoreMenu();
		// 默认排序
		if (firstLoad) {
			// Clearing the flag means later calls keep the user's sort column and page offset
			// instead of resetting them.
			firstLoad = false;
			sortFieldId = 0;
			sortColumnIndex = 0;
			pageOffset = 0;
		}
		// 设置排序回调函数
		setSortListener(dataListener);
		// A fresh list cannot be the same object as stockList, so the copy in updatePageList fills
		// this new list and never clears stockList itself.
		codeInfos = new ArrayList<CodeInfo>();
		updatePageList();
		setCallback(new PageLoadListener(this));
		pending = true;
	}

	/**
	 * 更新当前页面的股票列表
	 */
	private void updatePageList() {
		// With a sort field set, codeInfos becomes stockList itself: all rows and the same object,
		// with no copy, so later edits to stockList show up directly.
		if (sortFieldId != 0) {
			// 已经排序，直接绑定数据
			codeInfos = stockList;
		} else {
			// 计算当前页面区间
			int pageSize = stockList.size() - pageOffset;
			// getListPageSize() is used as the page size; the slice is capped so it never runs past
			// the end of stockList, e.g. 25 stocks, offset 20, page 10 gives 5 rows.
			if (pageSize >= getListPageSize()) {
				pageSize = getListPageSize();
			} else {
				pageSize = stockList.size() - pageOffset;
			}

			// 复制实体到页面级别缓存
			if (codeInfos != stockList) {
				if (codeInfos == null) {
					codeInfos = new ArrayList<CodeInfo>();
				}
				codeInfos.clear();

				// j walks stockList from pageOffset. If pageOffset is past the end, for example
				// offset 30 with 25 stocks, pageSize is -5 and nothing is added.
				for (int i = 0, j = pageOffset; i < pageSize; i++, j++) {
					codeInfos.add(stockList.get(j));
				}
			}
		}
	}

	/**
	 * 根据页签信息刷新内容
	 */
	private void refreshByTab() {
		// sortKey is set by initOwnStockView, reloadRecentBrowse and hideListLayout. Any other
		// value runs no branch, but QuoteRegistry.update still runs.
		String key = sortKey;
		
		if (key.equals("我的自选")) {
			showListLayout();
			// initOwnStockView reloads the stocks and replaces codeInfos before initList rebuilds
			// the list.
			initOwnStockView();
			initList();
		} else if (key.equals("自选资讯")) {
			hideListLayout();
		} else if (key.equals("最近浏览")) {
			showListLayout();
			// Refills stockList from history; updatePageList then slices it with the current
			// pageOffset, which is not reset here.
			reloadRecentBrowse();
			updatePageList();
			initList();
		}
		// Runs after every branch, including the info tab.
		QuoteRegistry.update(this);
	}

	/**
	 * 从新加载最近浏览
	 */
	private void reloadRecentBrowse() {
		titles = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额", "最高", "最低", "振幅", "量比",
				"委比", "涨速", "换手", "市盈", "市净" };
		columnIds = new int[] { -1, 10049, 10050, 10057, -1, 10051, 10067, -1,
				-1, -1, -1, -1, -1, -1, -1, -1 };
		sortParams = new byte[] { 1, 49, 2, 50, 51, 47, 77, 48, 7, 40, 41, 14,
				12, 3, 93, 72, 53, 55, 57, 59, 61, 63, 65, 67, 69, 71, 106 };
		fieldParams = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 14,
				11, 12, 15, 16 };
		
		// 默认排序
		if (firstLoad) {
			firstLoad = false;
			sortFieldId = 0;
			sortColumnIndex = 0;
		}
		// Setting sortKey here keeps refreshByTab on the recently browsed tab the next time it
		// runs.
		sortKey = "最近浏览";
		applySortKey();

		ArrayList<String> list = getWinnerApplication().getPreferences().getHistory();
		// stockList is cleared in place rather than replaced, so code that got it through
		// getStockList sees the new contents.
		if (stockList == null) {
			stockList = new ArrayList<CodeInfo>();
		} else {
			stockList.clear();
		}
		int size = list.size();
		if (size != 0) {
			// Walks history from last to first, so stockList holds entries in reverse of the
			// stored order. Entries that parseCodeInfo returns null for are dropped, so stockList
			// can be shorter than the history.
			for (int i = size - 1; i > -1; i--) {
				CodeInfo codeInfo = LicenseUtil
						.parseCodeInfo(list.get(i));
				if (codeInfo != null)
					stockList.add(codeInfo);
			}
		}
	}

	/**
	 * 处理Intent
	 * 
	 * @param intent
	 */
	private void handleIntent(Intent intent) {
		// A null intent, or any type other than "history", falls through to the own-stock view.
		if (intent != null) {
			String type = intent.getStringExtra("type");
			if (type != null && type.equals("history")) {
				// The recently browsed tab sits at index 2 when the info tab exists and at 1
				// otherwise, matching the order in getTabTitles.
				int selectedIndex = showInfo ? 2 : 1;
				reloadRecentBrowse();
				updatePageList();
				if (menuView != null)
					menuView.selectTab(selectedIndex);
				else
					highlightTab(selectedIndex);
				// Returning here keeps initOwnStockView from overwriting the history list just
				// loaded.
				return;
			}
		}
		initOwnStockView();
	}

	/**
	 * 高亮选中的页签，并恢复上一个页签的背景
	 */
	private void highlightTab(int index) {
		View view = tabButtons[index];
		int id = view.getId();
		// Picking the tab that is already selected changes nothing.
		if (selectedTab != tabButtons[index]) {
			// When the edit button is picked, the previous tab keeps its background, yet
			// selectedTab still moves to the edit button.
			if (id != R.id.edit) {
				// Restores the plain left, centre or right background according to the old tab's
				// id.
				switch (selectedTab.getId()) {
				case R.id.first:
					selectedTab.setBackgroundResource(R.drawable.s_home_tab_l);
					break;
				case R.id.second:
					selectedTab.setBackgroundResource(R.drawable.s_home_tab_c);
					break;
				case R.id.thrid:
					selectedTab.setBackgroundResource(R.drawable.s_home_tab_r);
					break;
				default:
					break;
				}
			}
			switch (id) {
			case R.id.first:
				view.setBackgroundResource(R.drawable.s_home_tab_l_highlighted);
				break;
			case R.id.second:
				view.setBackgroundResource(R.drawable.s_home_tab_c_highlighted);
				break;
			case R.id.thrid:
				view.setBackgroundResource(R.drawable.s_home_tab_r_highlighted);
				break;
			default:
				break;
			}
			selectedTab = view;
		}
	}

	@Override
	public String[] getTabTitles() {
		// Four titles with the info tab, three without; the edit label is always last.
		return showInfo ? new String[] { "自选行情", "自选资讯", "最近浏览",
				editLabel } : new String[] { "自选行情", "最近浏览", editLabel };
	}

	@Override
	protected void onNewIntent(Intent intent) {
		handleIntent(intent);
	}

	@Override
	protected void onResume() {
		// The tab content is rebuilt before the base class resumes.
		refreshByTab();
		super.onResume();
	}

	@Override
	public HListAdapter getAdapter() {
		if (tabMenu == null) {
			tabMenu = new TabMenuProvider(this);
		}
		return tabMenu;
	}

	@Override
	public ArrayList<Integer> getTabIndexes() {
		ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();
		// Always returns the single index 3.
		selectedIndexes.add(3);
		return selectedIndexes;
	}

	@Override
	public ViewGroup getHeaderContainer() {
		return null;
	}

	@Override
	public CharSequence getAppTitle() {
		return "我的自选";
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The base handler runs first and its result is returned unchanged. Items 6 and 7 also
		// reload the saved stocks and refresh the list.
		boolean bRet = super.onContextItemSelected(item);
		switch (item.getItemId()) {
		case 6:
		case 7:
			initMoreMenu();
			refreshData();
			break;
		default:
			break;
		}
		return bRet;
	}

	@Override
	public void onDataChanged() {
		// A 1-based page number from the inherited pageSize, e.g. offset 40 with page size 20
		// gives 3; a pageSize of 0 would throw ArithmeticException.
		selectedIndex = pageOffset / pageSize + 1;
	}

	/**
	 * 将当前页的股票交给列表适配器后刷新
	 */
	@Override
	public void refreshData() {
		ArrayList<CodeInfo> curPageList = new ArrayList<CodeInfo>();
		// Builds the page straight from stockList, not from codeInfos. For example, 25 stocks at
		// offset 20 with page size 10 gives indexes 20 to 24.
		for (int i = pageOffset; i < pageOffset + getListPageSize() && i < stockList.size(); i++) {
			curPageList.add(stockList.get(i));
		}
		if (adapter != null)
			adapter.setCodeList(curPageList);
		super.refreshData();
	}

	/**
	 * 刷新自身的数据
	 */
	@Override
	public void onPreFinish() {
		initMoreMenu();
		refreshByTab();
	}

	/**
	 * 初始化股票数据和股票Code列表
	 */
	public void initMoreMenu() {
		// If preferences return null, stockList and stockCodes keep their previous values.
		String[] csp = getWinnerApplication().getPreferences().getStocks();
		if (csp != null) {
			StringBuilder sb = new StringBuilder();
			if (stockList == null) {
				stockList = new ArrayList<CodeInfo>();
			} else if (stockList.size() > 0) {
				stockList.clear();
			}
			for (String s : csp) {
				// Empty entries and entries that parseCodeInfo returns null for are skipped, and
				// do not enter stockCodes.
				if (!"".equals(s)) {
					CodeInfo ci = LicenseUtil.parseCodeInfo(s);
					if (ci != null) {
						stockList.add(ci);
						sb.append(ci.getCode() + ",");
					}
				}
			}
			if (adapter != null) {
				// Drops any earlier sort result and redraws, only when the list adapter exists.
				adapter.setSortPacket((QuoteMacsSortPacket) null, 0);
				adapter.notifyDataSetChanged();
				category = -1;
			}
			// Trims the trailing comma: codes A and B build "A,B," and give "A,B". No valid code
			// gives null, which loadInfo treats as nothing to load.
			if (sb.length() != 0)
				stockCodes = (String) sb.subSequence(0, sb.length() - 1);
			else
				stockCodes = null;
		}
	}

	/**
	 * 上传自选
	 */
	public void uploadOwnStocks() {
		String flag = PreferenceStore.getInstance(
				this.getApplicationContext()).getString("mystockdefendtype");
		// With mode "1", upload needs a current trade account; any other value goes straight to a
		// confirm dialog using ClearStocksListener and no account.
		if ("1".equals(flag)) {
			String tradeAcc = null;
			if (WinnerApplication.getInstance().getDataHandler()
					.getCurrentAccount() != null) {
				tradeAcc = WinnerApplication.getInstance().getDataHandler().getCurrentAccount()
						.getAccountContent();
			}
			// Covers both a missing account and an account with empty content.
			if (TextUtils.isEmpty(tradeAcc)) {
				new AlertDialog.Builder(this).setIcon(
						android.R.drawable.ic_dialog_alert).setMessage(
						"您未曾登录过交易！请登录交易后上传我的自选。").setCancelable(
						true).setPositiveButton("登录交易",
						new ClearAllStocksListener(this)).setNegativeButton(
						android.R.string.cancel,
						new CloseDialogListener(this))
						.setTitle("提示").show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage("确定上传自选股至服务器？" + "\n服务器自选股将被覆盖。")
						.setCancelable(true).setPositiveButton(
								android.R.string.ok,
								new SaveStocksListener(this, tradeAcc));
				builder.setTitle("信息提示");
				builder.show();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert).setMessage(
							"确定上传自选股至服务器？" + "\n服务器自选股将被覆盖。").setCancelable(true)
					.setPositiveButton(android.R.string.ok,
							new ClearStocksListener(this));
			builder.setTitle("信息提示");
			builder.show();
		}
	}

	/**
	 * 下载自选
	 */
	public void downloadOwnStocks() {
		String flag = PreferenceStore.getInstance(
				this.getApplicationContext()).getString("mystockdefendtype");
		// Same branching as uploadOwnStocks: mode "1" needs an account, whose content is passed to
		// ReplaceStocksListener.
		if ("1".equals(flag)) {
			String accId = null;
			if (WinnerApplication.getInstance().getDataHandler()
					.getCurrentAccount() != null) {
				accId = WinnerApplication.getInstance().getDataHandler().getCurrentAccount()
						.getAccountContent();
			}
			if (TextUtils.isEmpty(accId)) {
				new AlertDialog.Builder(this).setIcon(
						android.R.drawable.ic_dialog_alert).setMessage(
						"您未曾登录过交易！请登录交易后下载我的自选。").setCancelable(
						true).setPositiveButton("登录交易",
						new ClearAllStocksConfirmListener(this))
						.setNegativeButton(android.R.string.cancel,
								new CloseDialogListener(this))
						.setTitle("提示").show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage("确定下载自选股至本地？" + "\n本地自选股将被覆盖。").setCancelable(true)
						.setPositiveButton(android.R.string.ok,
								new ReplaceStocksListener(this, accId));
				builder.setTitle("信息提示");
				builder.show();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert).setMessage(
							"确定下载自选股至本地？" + "\n本地自选股将被覆盖。")
					.setCancelable(true).setPositiveButton(
							android.R.string.ok,
							new ClearServerStocksListener(this));

			builder.setTitle("信息提示");
			builder.show();
		}
	}

	@Override
	public boolean handleMenuItemClick(View v, MenuItem2 item) {
		// The base class gets the first chance at every item.
		if (super.handleMenuItemClick(v, item)) {
			return true;
		}

		switch (item.getId()) {
		case R.string.menu_more_1_text:
			// Both items open page "1-3" instead of their dialog while needsPerfectInfo is true.
			if (getWinnerApplication().getPreferences().needsPerfectInfo()) {
				ActivityLauncher.openPage(this, "1-3");
			} else {
				uploadOwnStocks();
			}
			break;
		case R.string.menu_more_2_text:
			if (getWinnerApplication().getPreferences().needsPerfectInfo()) {
				ActivityLauncher.openPage(this, "1-3");
			} else {
				downloadOwnStocks();
			}
			break;
		default:
			// Unhandled ids report false so callers can keep processing them.
			return false;
		}
		return true;
	}

	/**
	 * 显示列表页
	 */
	@Override
	public void showListLayout() {
		super.showListLayout();
		// infoView is null when showInfo is false, and then only the base layout changes.
		if (infoView != null) {
			infoView.setVisibility(View.GONE);
			QuoteRegistry.update(this);
		}
	}

	/**
	 * 显示资讯页
	 */
	@Override
	public void hideListLayout() {
		// infoView is used without a null check, so this must only run after setupData created it,
		// which needs showInfo.
		super.hideListLayout();
		QuoteRegistry.update(this);
		sortKey = "自选资讯";
		showMessage("自选资讯");
		// Refreshes stockCodes from preferences before it is passed to loadInfo.
		initMoreMenu();
		infoView.setVisibility(View.VISIBLE);
		// The page size comes from the "list_size" timeout setting cast to short; a value of 0
		// makes loadInfo clear its adapter and send no request.
		infoView.loadInfo(stockCodes, (short) getWinnerApplication()
				.getConfigService().getTimeout("list_size"));
	}

	@Override
	protected void setupData() {
		// The list state from the intent is set up before the info view is added.
		handleIntent(getIntent());

		// The info view is created at most once, and only when the info tab exists.
		if (infoView == null && showInfo) {
			infoView = new MyStockInformationView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 0);
			layoutParams.weight = 1;
			infoView.setLayoutParams(layoutParams);
			infoView.setCacheColorHint(0);
			infoView.setDrawSelectorOnTop(false);
			infoView.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left));
			addContentView(infoView);
			// Starts hidden until hideListLayout shows it; setLoadable(true) lets prevPage and
			// nextPage load.
			infoView.setVisibility(View.GONE);
			infoView.setLoadable(true);
		}
	}


	public static int getSortMode(MyStockActivity a) { return a.sortMode; }
	/**
	 * Stores requestId in sortMode and returns it; no page list is built here.
	 */
	public static int setPageList(MyStockActivity a, int requestId) { return a.sortMode = requestId; }
	public static int getPageOffset(MyStockActivity a) { return a.pageOffset; }
	public static int addPageOffset(MyStockActivity a, int n) { return a.pageOffset += n; }
	public static int decrementPageOffset(MyStockActivity a, int n) { return a.pageOffset -= n; }
	/**
	 * Returns sortFieldId, which updatePageList tests to choose between binding the whole list and
	 * slicing one page.
	 */
	public static int getListMode(MyStockActivity a) { return a.sortFieldId; }
	public static int getPageIndex(MyStockActivity a) { return a.sortColumnIndex; }
	public static HListView getListView(MyStockActivity a) { return a.listView; }
	public static ArrayList<CodeInfo> getStockList(MyStockActivity a) { return a.stockList; }
	public static void refreshPageList(MyStockActivity a) { a.updatePageList(); }
	public static void reloadOwnStocks(MyStockActivity a) { a.initOwnStockView(); }
	public static void reloadRecentBrowse(MyStockActivity a) { a.reloadRecentBrowse(); }
	/**
	 * requestUpdate and requestSync both just call initList.
	 */
	public static void requestUpdate(MyStockActivity a) { a.initList(); }
	public static void requestSync(MyStockActivity a) { a.initList(); }
}
