/*
 * Shows a sortable list of stocks ranked by DDE money-flow fields, filtered by a market category
 * chosen from tabs or menus. getTabTitles reads the config entry "dde_market_type" and builds the
 * tab labels, the name-to-code map, the zixuanMode flag and a "更多" menu for markets past the
 * third. setupData defines the columns and the default sort. It loads the my-stock list only if
 * zixuanMode is already true, and only getTabTitles sets that flag. Menu clicks either change the
 * category or re-sort by another DDE field through loadData.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DDEListAdapter;
import unnamed.HListAdapter;
import unnamed.LayoutProvider;
import unnamed.MenuItem2;
import unnamed.LicenseUtil;

public class QuoteDDEListActivity extends AbstractBaseHListActivity implements LayoutProvider  {

	public final int titleWidth;
	
	public final int pageSize3;

	public final int headerColumns;

	public final int footerColumns;

	/**
	 * Maps each tab label to its raw code string; getTabTitles fills it and getMarketCode reads
	 * it.
	 */
	private HashMap<String, String> marketNames;
	/**
	 * Holds the raw "name-code" entries after the third, which become "更多" menu items.
	 */
	ArrayList<String> subMarketCodes;

	HListAdapter listAdapter;
	private boolean zixuanMode;
	private String moreLabel;

	public QuoteDDEListActivity() {
		super();

		this.pageSize3 = 10;
		headerColumns = 3;
		footerColumns = 3;

		this.titleWidth = 18;

		marketNames = new HashMap<String, String>();
		subMarketCodes = new ArrayList<String>();
		moreLabel = "更多";
	}


	/**
	 * Switches the sort field and renames column 1 to match, then resets the sort order to 0; for
	 * example, DDX3 gives field 11001 with the title "3日".
	 */
	private void loadData(int columnId, String sortKey) {
		this.sortFieldId = columnId;
		listView.setColumnTitle(1, sortKey);
		setSortOrder((byte) 0);
	}


	@Override
	protected void setupData() {

		titles =  new String[] { "股票名称", "当日", "3日", "10日", "主力净流入", "涨幅", "涨跌" };
		// A value of -1 marks columns without a DDE field id; columns 1 to 4 get the same ids
		// 11000 to 11003 that loadData uses.
		columnIds = new int[] { -1, -1, -1, -1, -1, -1, -1 };

		columnIds[1] = 11000;
		columnIds[2] = 11001;
		columnIds[3] = 11002;
		columnIds[4] = 11003;

		sortParams = new byte[] { 1, 102, 103, 104, 105, 2, 4, 5, 49, 47, 48, 50, 51 };

		fieldParams = new byte[] { 0, 1, 29, 30, 31, 32, 4, 3 };

		// The default sort, field 11000 in column 1, matches the "当日" column.
		sortFieldId = 11000;

		if (zixuanMode) {
			initMoreMenu();

		}

		sortColumnIndex = 1;

	}
	
	
	@Override
	public CharSequence getAppTitle() {
		super.getAppTitle();
		return sortKey + "-DDE决策";
	}

	public void initMoreMenu() {

		String[] codeStr = getWinnerApplication().getPreferences().getStocks();
		// Empty entries are skipped, and each remaining one is parsed into a CodeInfo, replacing
		// any earlier list.
		if (codeStr != null) {
			if (this.codeInfos == null)
				this.codeInfos = new ArrayList<CodeInfo>();
			else if (codeInfos.size() > 0)
				codeInfos.clear();

			for (String code : codeStr) {
				Log.d("MyStockActivity", code);
				if ("".equals(code))
					continue;
				CodeInfo info = LicenseUtil.parseCodeInfo(code);
				codeInfos.add(info);
			}

			// Category -1 stands for the my-stock list. With no stocks, an existing adapter is
			// emptied so stale rows vanish.
			if (codeInfos != null && codeInfos.size() > 0) {
				category = -1;
			} else if (adapter != null) {	//如果没有自选股，直接清空	
				adapter.setSortPacket((QuoteMacsSortPacket) null, 0);
				adapter.notifyDataSetChanged();
				category = -1;
			}

		}
	}

	@Override
	public boolean handleMenuItemClick(View view, MenuItem2 o) {
		switch (o.getId()) {

		case R.string.mt_stockSubMarket:
			// The menu data is the Integer decoded from the config code in getTabTitles, narrowed
			// to a short.
			short cat = Short.valueOf(((Integer) o.getData()).shortValue());
			SimpleSecuType type = QuoteSimpleInitPacket.getInstance().getSecuType(cat);
			// An unknown category leaves the current selection unchanged.
			if (type != null) {
				setCategory(cat, type.typeName.trim());
				menuView.commitSelection();
			}

			break;

		case R.string.mt_dde_zixuan:
			this.codeInfos = getWinnerApplication().getPreferences().getStockInfos();
			setCategory((short)-1, "自选股");
			break;
			
		case R.string.mt_dde_a:
			setCategory((short)4097, "沪深A股");
			break;

		case R.string.mt_dde_sh_a:
			setCategory((short)4353, "上证A股");
			break;

		case R.string.mt_dde_sz_a:
			setCategory((short)4609, "深证A股");
			break;

		case R.string.mt_dde_chuangYeBan:
			setCategory((short)4109, "创业板");
			break;

		case R.string.mt_dde_zhongXiaoBan:
			setCategory((short)4102, "中小板");
			break;

		// Each of these items re-sorts on its own field and passes the matching label to the
		// list view.
		case R.string.mt_dde_DDX1:
			loadData(11000, "当日");
			break;

		case R.string.mt_dde_DDX3:
			loadData(11001, "3日");
			break;

		case R.string.mt_dde_DDX10:
			loadData(11002, "10日");
			break;

		case R.string.mt_dde_net_flow:
			loadData(11003, "净流入");
			break;

		default:
			return super.handleMenuItemClick(view, o);
		}
		return true;
	}

	@Override
	public HListAdapter getAdapter() {
		// Created lazily once and reused afterwards.
		if (listAdapter == null)
			listAdapter = new DDEListAdapter(this);
		return listAdapter;
	}



	@Override
	public String[] getTabTitles() {
		String values = getWinnerApplication().getConfigService().getValue("dde_market_type");

		// entries are "name-code", separated by commas; the first three become tabs
		String[] strs = values.split(",");
		ArrayList<String> titles = new ArrayList<String>();

		// If the first entry's name is "自选股", the page opens in my-stock mode.
		if (strs.length > 0) {
			if (strs[0].split("-")[0].equals("自选股"))
				zixuanMode = true;
			else
				category = (short) Short.decode(strs[0].split("-")[1]).shortValue();
		}

		// Only the first three entries become tabs; for example, "沪深A股-4097" adds the tab "沪深A股"
		// and maps it to "4097".
		for (int i = 0; i < strs.length && i < 3; i++) {
			String market = strs[i];
			String[] marketInfo = market.split("-");
			String marketName = marketInfo[0];
			String marketCode = marketInfo[1];

			titles.add(marketName);
			marketNames.put(marketName, marketCode);
		}

		// The first entry always sets the title key and the starting category; Short.decode
		// accepts decimal or 0x-prefixed hex.
		sortKey = strs[0].split("-")[0];
		category = (short)Short.decode(strs[0].split("-")[1]).shortValue();

		for (int i = 3; i < strs.length; i++) {
			subMarketCodes.add(strs[i]);
		}

		// The extra tab and its menu appear only when the config lists more than three markets.
		if (subMarketCodes.size() > 0) {
			titles.add(moreLabel);

			ArrayList<MenuItem2> listSubMenus = new ArrayList<MenuItem2>();
			for (String string : subMarketCodes) {
				String[] tmp= string.split("-");
				String tab = tmp[0];
				String key = tmp[1];
				MenuItem2 menuItem2 = new MenuItem2(R.string.mt_stockSubMarket, tab,
						0,
						Integer.decode(key).intValue());
				listSubMenus.add(menuItem2);

			}

			showMenuItems(listSubMenus.toArray(new MenuItem2[0]), 20, 3, 3, 3);
		}
		
		return titles.toArray(new String[0]);
	}

	@Override
	public ArrayList<Integer> getTabIndexes() {
		ArrayList<Integer> staticPages = new ArrayList<Integer>();
		// Index 3 is where "更多" lands, because it follows exactly three market tabs.
		staticPages.add(3);
		return staticPages;
	}


	@Override
	public ViewGroup getHeaderContainer() {
		return null;
	}

	/**
	 * Returns null for a name that no tab registered.
	 */
	public static String getMarketCode(QuoteDDEListActivity a, String marketName) { return a.marketNames.get(marketName); }
	/** A market tab ranks the whole market, not the my-stock codes that the list held. */
	public static void clearCodes(QuoteDDEListActivity a) { a.codeInfos = null; }
}
