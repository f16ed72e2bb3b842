/*
 * Lists the stocks of the categories configured under exit_market_type, with one tab for each of
 * the first three entries and the rest in an overflow menu. getTabTitles parses "label-id" entries
 * and makes the first one the current category. While codesByCategory has no list for the current
 * category, refreshData queries the server with its id. Once it has one, refreshData cuts a page
 * from that cached list and hands it to the base class. marketType serves as the start offset, so
 * refreshData saves it and zeroes it around the base refresh, and onDataChanged restores it.
 */
package com.wellebex.winner.application.hsactivity.quote.block;

import android.view.ViewGroup;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.ExitMarketAdapter;
import unnamed.ExitMarketStockCallback;
import unnamed.HListAdapter;
import unnamed.LayoutProvider;
import unnamed.MenuItem2;
import unnamed.NetworkEventHandler;
import unnamed.TradeQuoteRequests;

/**
 * 退市板块股票列表
 */
public class ExitMarketStockActivity extends AbstractBaseHListActivity implements
		LayoutProvider {

	/**
	 * Label of the selected tab; it is the key into codesByCategory and categoryIds.
	 */
	private String currentCategory = "退市板块";
	/**
	 * Code lists cached per category label; a label with no entry makes refreshData query the
	 * server.
	 */
	private HashMap<String, ArrayList<CodeInfo>> codesByCategory = new HashMap<String, ArrayList<CodeInfo>>();
	/**
	 * Only the first three config entries become direct tabs.
	 */
	private int tabLimit = 3;
	/**
	 * Maps each tab label to the id string from config that queryBlockSpecial is sent.
	 */
	private HashMap<String, String> categoryIds = new HashMap<String, String>();
	HListAdapter marketAdapter;

	ArrayList<String> subMarketItems = new ArrayList<String>();
	ArrayList<String> tabNames = new ArrayList<String>();
	private String otherLabel = "其他";
	/**
	 * Start offset saved across super.refreshData and put back in onDataChanged; it is -1 until
	 * the first local page load.
	 */
	private short savedStart = -1;

	public static int getRequestHandle(ExitMarketStockActivity exitActivity) {
		return exitActivity.requestHandle;
	}

	public static String setCurrentCategory(ExitMarketStockActivity exitActivity,
			String currentCategory) {
		return exitActivity.currentCategory = currentCategory;
	}

	public static void setWindowOffset(ExitMarketStockActivity exitActivity,
			int i) {
		exitActivity.setWindowOffset(i);
	}

	public static void setCategory(ExitMarketStockActivity exitActivity,
			short blockCategoryId, String categoryName) {
		exitActivity.setCategory(blockCategoryId, categoryName);
	}

	public static String getCurrentCategory(ExitMarketStockActivity exitActivity) {
		return exitActivity.currentCategory;
	}

	public static void setCategoryStatic(ExitMarketStockActivity exitActivity,
			short categoryId, String categoryName) {
		exitActivity.setCategory(categoryId, categoryName);
	}

	public static HashMap getCodesByCategory(ExitMarketStockActivity exitActivity) {
		return exitActivity.codesByCategory;

	}

	public static String getOtherLabel(ExitMarketStockActivity exitActivity) {
		return exitActivity.otherLabel;

	}

	@Override
	protected void setupData() {
		sortFieldId = 0;
		titles = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量",
				"成交额", "最高", "最低", "振幅", "量比", "委比", "换手", "市盈", "市净" };
		columnIds = new int[] { -1, 10049, 10050, 10057, 10059, 10171, 10067,
				10053, 10054, 10070, 10060, 10071, -1, -1, -1 };
		columnIds = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
				-1, -1, -1, -1 };

		sortParams = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 8, 3,
				93, 72, 53, 55, 57, 59, 61, 63, 65, 67, 69, 71 };
		fieldParams = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 14,
				12, 15, 16 };
		// The current category label doubles as sortKey.
		sortKey = currentCategory;

	}

	@Override
	public void onDataLoaded() {
		// hasMore is true only when codes remain past the current page. For example, 45 codes with
		// start 20 and page 20 gives 45 > 40, so more pages exist.
		if (codesByCategory.get(currentCategory) == null) {
			hasMore = false;
		} else
			hasMore = codesByCategory.get(currentCategory).size() > marketType
					+ pageSize ? true : false;
	}

	NetworkEventHandler callback = new ExitMarketStockCallback(this);

	@Override
	public void refreshData() {

		ArrayList<CodeInfo> codes = this.codesByCategory.get(currentCategory);
		if (codes == null) {

			// No cached list yet, so the server is queried with the category's configured id.
			requestHandle = TradeQuoteRequests.queryBlockSpecial(callback,
					this.categoryIds.get(currentCategory));
		} else {

			// 本地数据加载
			int count;

			// The page holds pageSize codes or whatever remains past the start; for example, 45
			// codes from start 40 with page 20 gives 5.
			if (codes.size() - marketType > pageSize) {
				count = pageSize;
			} else {
				count = codes.size() - marketType;
			}
			Object[] objects = codes.toArray(new CodeInfo[0]);
			CodeInfo[] desCodes = new CodeInfo[count];
			codeInfos = new ArrayList<CodeInfo>();
			// Copies the page slice that begins at the current offset.
			System.arraycopy(objects, marketType, desCodes, 0, count);
			codeInfos = new ArrayList<CodeInfo>(Arrays.asList(desCodes));
			savedStart = marketType;
			// The slice already begins at the offset, so the base class sees offset 0 for this
			// refresh.
			marketType = 0;
			super.refreshData();
		}
	}

	@Override
	public void onDataChanged() {

		super.onDataChanged();
		// Restores the real offset so that paging continues from it.
		marketType = savedStart;
		startPos = marketType;
	}

	@Override
	public HListAdapter getAdapter() {
		if (marketAdapter == null) {
			marketAdapter = new ExitMarketAdapter(this);
		}
		return marketAdapter;
	}

	@Override
	public String[] getTabTitles() {

		String exitMarketStrs = getWinnerApplication().getConfigService()
				.getValue("exit_market_type");
		// Entries are comma-separated "label-id" pairs; an entry without a dash throws
		// ArrayIndexOutOfBoundsException at tmps[1].
		String[] exitMarkets = exitMarketStrs.split(",");
		// 找出只有前三个
		for (int i = 0; i < exitMarkets.length && i < tabLimit; i++) {
			String tmp = exitMarkets[i];
			String[] tmps = tmp.split("-");
			String label = tmps[0];
			String value = tmps[1];
			tabNames.add(label);
			categoryIds.put(label, value);
		}
		// The first entry becomes both the selected tab and sortKey.
		currentCategory = sortKey = exitMarkets[0].split("-")[0];

		// Entries from the fourth onward become items of an extra tab menu; each id is read with
		// Integer.decode, so hex and octal forms are accepted.
		for (int i = 3; i < exitMarkets.length; i++) {
			subMarketItems.add(exitMarkets[i]);
		}
		if (subMarketItems.size() > 0) {
			tabNames.add(otherLabel);
			ArrayList<MenuItem2> menus = new ArrayList<MenuItem2>();
			for (String data : subMarketItems) {
				String[] sub = data.split("-");
				String label = sub[0];
				String value = sub[1];
				menus.add(new MenuItem2(com.wellebex.stockwinner.hxzq.R.string.mt_stockSubMarket, label,
						0, Integer.decode(value).intValue()));
			}
			showMenuItems((MenuItem2[]) menus.toArray(new MenuItem2[0]), 20, 3,
					3, 3);
		}
		return tabNames.toArray(new String[0]);
	}

	@Override
	public ArrayList<Integer> getTabIndexes() {
		// No tab index mapping is supplied.
		return null;
	}

	@Override
	public ViewGroup getHeaderContainer() {
		return null;
	}

}
