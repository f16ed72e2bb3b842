/*
 * Shows a sortable ranking of market blocks taken from the block_market_type config and lets the
 * user drill into one block. listMode chooses between two loads. Mode 0 is the block ranking,
 * queried with queryBlockSort and pushed under id 5011. Mode 1 is the per-stock ranking, queried
 * with querySortByStock and pushed under 5009. Each load replaces the timer push task registered
 * with NetworkGateway. Tapping a 5011 row either opens the stock ranking for that block or applies
 * the block as a category, depending on its field 115. setCategory switches stock mode back to the
 * block ranking.
 */
package com.wellebex.winner.application.hsactivity.quote.block;

import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.HListAdapter;
import unnamed.LayoutProvider;
import unnamed.MenuItem2;
import unnamed.NetworkGateway;
import unnamed.QuoteSortRequest;
import unnamed.RegionAdapter;
import unnamed.TradeQuoteRequests;

public class RegionActivity extends AbstractBaseHListActivity implements LayoutProvider {

	private CodeInfo codeInfo;
	// 0: 板块排序, 1: 板块内个股排序
	private byte listMode = 0;
	private short categoryId;
	/**
	 * Used as categoryId while the stock ranking of a tapped block is shown.
	 */
	private short defaultCategory = (short) 0xf00;
	private boolean sortFromMacs = false;
	/**
	 * Up to maxTabs + 1, that is six, config entries become tabs, the same count getTabIndexes
	 * hardcodes.
	 */
	private int maxTabs = 5;
	ArrayList<String> subMarketItems = new ArrayList<String>();
	private String otherLabel = "其他";
	private HashMap<String, String> categoryIds = new HashMap<String, String>();
	/**
	 * Column set for the per-stock ranking; setupData holds the block ranking set. Sorting starts
	 * on column 3 with field id 10057.
	 */
	private void initSortColumns() {
		titles = new String[] { "证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量",
				"成交额", "最高", "最低", "振幅", "量比", "委比", "换手", "市盈", "市净" };
		
		columnIds = new int[] { -1, 10049, 10050, 10057, 10059, -1, 10067,
				10053, 10054, 10070, 10060, 10071, -1, -1, -1 };

		sortParams = new byte[] { 1, 49, 2, 50, 14, 51, 47, 48, 7, 40, 41, 8,
				3, 93, 72, 53, 55, 57, 59, 61, 63, 65, 67, 69, 71 };

		fieldParams = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 14,
				12, 15, 16 };
		sortFieldId = 10057;
		sortColumnIndex = 3;
	}

	private void loadBlockSortData() {
		listMode = 0;
		// The old push task is removed and the table is emptied before the new query, so rows from
		// the previous mode are not left on screen.
		NetworkGateway.unregisterTimerTask(pushRequest);
		adapter.setRowCount(0);
		adapter.notifyDataSetChanged();
		postRefresh();
		// Asks for pageSize + 1 rows, the same count the push request repeats.
		requestHandle = TradeQuoteRequests.queryBlockSort(categoryId, marketType,
				(short) (pageSize + 1), sortFieldId, sortOrder, sortParams,
				codeInfo, handler2);
		// Push id 5011 matches the block-sort mode, the same id onResume picks for listMode 0.
		pushRequest = new QuoteSortRequest(categoryId, marketType, (short) (pageSize + 1),
				sortFieldId, sortOrder, sortParams, codeInfo, handler2, this.nextSequence(),
				5011);
		// The timer task repeats these query parameters with a fresh sequence number.
		NetworkGateway.registerTimerTask(pushRequest);

		
	}

	private void loadSortByStockData() {
		listMode = 1;
		NetworkGateway.unregisterTimerTask(pushRequest);
		adapter.setRowCount(0);
		adapter.notifyDataSetChanged();
		// Same steps as loadBlockSortData but with the stock query and push id 5009; here
		// postRefresh comes after the query is sent.
		requestHandle = TradeQuoteRequests.querySortByStock(categoryId, marketType,
				(short) (pageSize + 1), sortFieldId, sortOrder, sortParams,
				codeInfo, handler2);
		postRefresh();
		pushRequest = new QuoteSortRequest(categoryId, marketType, (short) (pageSize + 1),
				sortFieldId, sortOrder, sortParams, codeInfo, handler2, this.nextSequence(),
				5009);

		NetworkGateway.registerTimerTask(pushRequest);
	}

	public static CodeInfo setCodeInfo(RegionActivity activity, CodeInfo codeInfo) {
		activity.codeInfo = codeInfo;
		return codeInfo;
	}

	public static String getOtherLabel(RegionActivity activity) {
		return activity.otherLabel;
	}

	public static short setCategoryId(RegionActivity activity, short categoryId) {
		activity.categoryId = categoryId;
		return categoryId;
	}

	/**
	 * Switches to the stock ranking for the tapped block. It swaps in the stock columns and resets
	 * paging to start 0 with 20 rows. sortKey comes from field 113 and the code from field 114
	 * with the row's code type, and then the stock data is loaded.
	 */
	private void openMacsSort(QuoteMacsSortPacket qmsp) {
		initSortColumns();
		initList();
		sortFromMacs = true;
		// categoryId becomes 0xf00, while codeInfo carries the block's code.
		categoryId = defaultCategory;
		sortKey = qmsp.getSortFieldDataToStr((byte) 113);
		marketType = 0;
		startPos = 0;
		pageSize = 20;
		setMenuList(loadMenuItems());
		codeInfo = new CodeInfo(
				qmsp.getSortFieldDataToStr((byte) 114),
				qmsp.getCodeInfo().getCodeType());
		loadSortByStockData();

	}

	public static void setWindowOffset(RegionActivity activity, int i) {
		activity.setWindowOffset(i);
	}

	public static HashMap getCategoryIds(RegionActivity activity) {
		return activity.categoryIds;
	}

	private void applyBlockSelection(QuoteMacsSortPacket qmsp) {
		// Applies the block through setCategory with category 0 and the name from field 113,
		// keeping the field-114 code in codeInfo.
		codeInfo = new CodeInfo(qmsp.getSortFieldDataToStr((byte) 114),
				qmsp.getCodeInfo().getCodeType());
		setCategory((short) 0, qmsp.getSortFieldDataToStr((byte) 113));
	}

	@Override
	protected void setupData() {
		titles = new String[] { "板块名称", "上涨个数", "下跌个数", "加权涨跌", "成交量", "成交额",
				"领涨股票", "领涨涨幅" };
		columnIds = new int[] { -1, -1, -1, -1, -1, -1, -1, -1 };
		sortParams = new byte[] { 110, 112, 116, 94, 95, 50, 51, 108, 115,
				113, 114, 72 };
		fieldParams = new byte[] { 36, -1, 33, 34, 35, 6, 7, 42, 38 };
		sortFieldId = 112;
		sortColumnIndex = 0;
		autoRefresh = false;
	}

	@Override
	public void refreshData() {

		// Re-runs the loader for the current mode; any other listMode value loads nothing.
		if (listMode == 0) {
			loadBlockSortData();

		} else if (listMode == 1) {
			loadSortByStockData();
		}
	}

	@Override
	public void onListItemClick(ListView list, View v, int position, long id) {
		// Only packet rows are handled, and other rows do nothing. For 5011 rows, a field 115 that
		// is missing or not 1 opens the stock ranking, and 1 applies the block as a category; a
		// non-numeric value throws NumberFormatException. Other packets go to the base handler.
		if (adapter.getItem(position) instanceof QuoteMacsSortPacket) {
			QuoteMacsSortPacket commonPacket = (QuoteMacsSortPacket) adapter
					.getItem(position);
			if (commonPacket.getFunctionId() == 5011) {
				if (commonPacket.getSortFieldDataToStr((byte) 115) == null
						|| Integer.parseInt(commonPacket
								.getSortFieldDataToStr((byte) 115)) != 1) {
					openMacsSort(commonPacket);
				} else {
					applyBlockSelection(commonPacket);
				}
			} else {
				super.onListItemClick(list, v, position, id);
			}
		}
	}

	@Override
	public void setCategory(short categoryId, String name) {
		// In stock mode, the block columns are restored and the block ranking is reloaded before
		// the base class applies the category.
		if (listMode == 1) {
			this.setupData();
			this.initList();
			loadBlockSortData();
		}
		super.setCategory(categoryId, name);
	}

	@Override
	public boolean handleMenuItemClick(View view, MenuItem2 item) {

		boolean handled = false;
		switch (item.getId()) {

		case com.wellebex.stockwinner.hxzq.R.string.mt_stockSubMarket:
			// The item data is the decoded config id narrowed to short. The secu type name is the
			// title when known, else the item's own title. categoryId is zeroed, and codeInfo
			// carries the id with an empty code.
			short value = (short) ((Integer) item.getData()).intValue();
			SimpleSecuType stype = QuoteSimpleInitPacket.getInstance().getSecuType(
					value);
			this.categoryId = 0;
			if (stype != null) {
				codeInfo = new CodeInfo("", value);
				setCategory(value, stype.typeName.trim());
				menuView.commitSelection();
			} else {
				codeInfo = new CodeInfo("", value);
				setCategory(value, item.getTitle(RegionActivity.this)
						.toString());
				menuView.commitSelection();
			}
			handled = true;
			break;
		}
		return handled;
	}

	HListAdapter marketAdapter;

	@Override
	public HListAdapter getAdapter() {
		if (marketAdapter == null) {
			marketAdapter = new RegionAdapter(this);
		}
		return marketAdapter;
	}

	@Override
	public String[] getTabTitles() {

		String exitMarketStrs = getWinnerApplication().getConfigService()
				.getValue("block_market_type");
		String[] exitMarkets = exitMarketStrs.split(",");
		ArrayList<String> tabNames = new ArrayList<String>();
		// Takes up to maxTabs + 1 entries. A label is cut at its first "板块", so "行业板块" becomes
		// "行业", and the shortened label is the key into categoryIds.
		for (int i = 0; i < exitMarkets.length && i < maxTabs + 1; i++) {
			String tmp = exitMarkets[i];
			String[] tmps = tmp.split("-");
			String label = tmps[0];
			int index = label.indexOf("板块");
			if (index != -1) {
				label = label.substring(0, index);
			}
			String value = tmps[1];
			tabNames.add(label);
			categoryIds.put(label, value);
		}
		sortKey = exitMarkets[0].split("-")[0];
		// The first entry's id, decoded (hex allowed) and narrowed to short, becomes the initial
		// categoryId and the type of an empty-code codeInfo.
		categoryId = Integer.decode(exitMarkets[0].split("-")[1]).shortValue();
		this.codeInfo = new CodeInfo("", categoryId);
		// The remaining entries go to the 其他 overflow menu.
		for (int i = maxTabs + 1; i < exitMarkets.length; i++) {
			subMarketItems.add(exitMarkets[i]);
		}
		if (subMarketItems.size() > 0) {
			tabNames.add(otherLabel);
			ArrayList<MenuItem2> menus = new ArrayList<MenuItem2>();
			for (String data : subMarketItems) {
				String[] sub = data.split("-");
				String label = sub[0];
				String value = sub[1];
				menus.add(new MenuItem2(com.wellebex.stockwinner.hxzq.R.string.mt_stockSubMarket, label, 0,
						Integer.decode(value).intValue()));
			}
			showMenuItems((MenuItem2[]) menus.toArray(new MenuItem2[0]), 20, 3,
					3, 3);
		}
		return (String[]) tabNames.toArray(new String[0]);
	}

	@Override
	public ArrayList<Integer> getTabIndexes() {

		String exitMarketStrs = getWinnerApplication().getConfigService()
				.getValue("block_market_type");
		
		ArrayList<Integer> tabNames = new ArrayList<Integer>();
		// Gives indexes 0 through 5, capped by the number of config entries.
		for (int i = 0; i < 6 && i < exitMarketStrs.split(",").length; i++) {
			tabNames.add(i);
		}
		return tabNames;
	}

	@Override
	public ViewGroup getHeaderContainer() {
		return null;
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info;
		// Menu info of any other type shows no menu at all.
		try {
			info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		} catch (ClassCastException e) {
			return;
		}
		// Block rows from the 5011 query get no context menu; every other row gets the base menu.
		if (!(adapter.getItem(info.position) instanceof QuoteMacsSortPacket)
				|| (((QuoteMacsSortPacket) adapter.getItem(info.position))
						.getFunctionId() != 5011)) {
			super.onCreateContextMenu(menu, v, menuInfo);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();

		// Rebuilds the push request with the id for the current mode; pushId stays 0 if listMode
		// has any other value. The one the first load registered is dropped first.
		NetworkGateway.unregisterTimerTask(pushRequest);
		int pushId = 0;
		if (listMode == 0) {
			pushId = 5011;
		} else if (listMode == 1) {
			pushId = 5009;
		}
		// Rebuilt from the current categoryId, offset, page size and sort state, so pushes
		// continue the mode and sort already in use.
		pushRequest = new QuoteSortRequest(categoryId, marketType,
				(short) (pageSize + 1), sortFieldId, sortOrder, sortParams, codeInfo,
				handler2, nextSequence(), pushId);
		NetworkGateway.registerTimerTask(pushRequest);
	}

}
