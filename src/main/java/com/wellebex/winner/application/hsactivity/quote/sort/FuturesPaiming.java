/*
 * A ranking screen for index futures. setupData sets eleven column titles, and columnIds,
 * sortParams and fieldParams have eleven entries each. getTabTitles reads the "futures_market"
 * setting. Each '#'-separated entry gives one tab name, and the first entry also sets sortKey and
 * category. initMoreMenu builds menu items from the simple-init market list for market types
 * 0x4000 to 0x4EFF, ordered by stockType. handleMenuItemClick switches the category when such an
 * item is picked. getAdapter creates one FuturesSortPopupListener on its first call and reuses it,
 * and getTabIndexes always returns 0 to 3.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.FuturesSortPopupListener;
import unnamed.HListAdapter;
import unnamed.LayoutProvider;
import unnamed.MenuItem2;
import unnamed.StockQuote;

/**
 * 股指期货排名
 */
public class FuturesPaiming extends AbstractBaseHListActivity implements
		LayoutProvider {
	
	protected List<StockQuote> itemList = new ArrayList<StockQuote>();
	public String[] marketNames;
	private FuturesSortPopupListener tabProvider;
	private int initialPage = 1;

	protected int pageSize6 = 1;

	/**
	 * A static helper that forwards the tab index to setWindowOffset.
	 */
	public static void setTabIndex(FuturesPaiming futurespaiming, int i) {
		futurespaiming.setWindowOffset(i);
	}

	@Override
	protected void setupData() {
		titles = (new String[] { "\u8BC1\u5238\u540D\u79F0", "\u6700\u65B0",
	            "\u6DA8\u8DCC", "\u6DA8\u5E45","\u65E5\u589E","\u6210\u4EA4\u91CF", "\u6301\u4ED3", "\u4ECA\u5F00", "\u6700\u9AD8",
				"\u6700\u4F4E", "\u6700\u7ED3\u7B97" });
		// columnIds has -1 at positions 0 and 4, and a column id at every other title position.
		columnIds = (new int[] { -1, 10170, 10177, 10178, -1, 10051, 10172, 10154,
				10156, 10157, 10180 });
		sortParams = (new byte[] { 1, 49, 2, 77, 98, 84, 50, 46, 47, 48, 72 });
		fieldParams = (new byte[] { 0, 1, 2, 3, 4, 17, 18, 19, 21, 22, 23 });
		sortFieldId = 10058;
		// This default sortKey is replaced by getTabTitles, which sets it from the first
		// "futures_market" entry.
		sortKey = "股指期货";
		sortColumnIndex = 0;
	}

	/**
	 * 更多菜单栏建立
	 */
	public List<MenuItem2> initMoreMenu() {
		int index;
		List<MenuItem2> menuItems = new LinkedList<MenuItem2>();
		//将从simpleinit里面解析得来的市场列表信息给了menuitems
		List<SimpleSecuMarketData> allMarkets = QuoteSimpleInitPacket.getInstance().getSecuMarketList();
		// When there is no market list, an empty menu is returned.
		if (allMarkets != null) {
			for (SimpleSecuMarketData market : allMarkets) {
				StringBuffer moreMarket = new StringBuffer();
				// The range includes 0x4000 and excludes 0x4f00.
				if (market.secuCRC.marketType >= 0x4000
						&& market.secuCRC.marketType < 0x4f00) {
					System.out.println("sMarket "+market.typeName.trim());
					SimpleSecuType[] allTypes = QuoteSimpleInitPacket
							.getInstance().getSecuTypeList(
									MarketTypeUtils.MakeBourseMarket(market.secuCRC.marketType));
					// Type entries that are null, have a null name, or have a name that is blank
					// after trimming are skipped.
					if (allTypes != null)
						for (SimpleSecuType type : allTypes) {
							if (null != type && null != type.typeName
									&& type.typeName.trim().length() > 0) {
								MenuItem2 item = new MenuItem2(
										com.wellebex.stockwinner.hxzq.R.string.mt_FShiChangs,
										type.typeName.trim(), 0, type.stockType);

								moreMarket.append(type.typeName.trim() + "-0x"
										+ Integer.toHexString(type.stockType)
										+ ",");

								// 按stockType升序插入
								index = 0;
								// The loop stops at the first item whose data is greater than the
								// new stockType, so equal values go after the existing ones. For
								// example, with data [0x10, 0x20] a new 0x18 is inserted at index
								// 1. The loop assumes every item's getData() is an Integer.
								for (MenuItem2 menuItem : menuItems) {
									Integer menuId = (Integer) menuItem.getData();
									if (menuId.intValue() > type.stockType)
										break;
									index++;
								}
								menuItems.add(index, item);
							}
						}
					
				}
			}
		}
		return menuItems;
	}

	@Override
	public boolean handleMenuItemClick(View v, MenuItem2 item) {
		switch (item.getId()) {
		case com.wellebex.stockwinner.hxzq.R.string.mt_ShiChang:
			//点击更多-市场时候跳出来的列表
			List<MenuItem2> menuItems = this.initMoreMenu();
			MenuItem2[] itemArray = new MenuItem2[menuItems.size()];
			for (int j = 0; j < itemArray.length; j++) {
				itemArray[j] = menuItems.get(j);
			}
			showMenuDialog();
			return true;
		case com.wellebex.stockwinner.hxzq.R.string.mt_FShiChangs:
			//点击股指期货-市场时候跳出来的列表
			short category = ((Integer) item.getData()).shortValue();
			SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance()
					.getSecuType(category);
			// The trimmed simple-init type name is used when it exists. Otherwise the menu item's
			// own title is used.
			if (secuType != null) {
				setCategory(category, secuType.typeName.trim());
				menuView.commitSelection();
				return true;
			}
			setCategory(category, item.getTitle(this).toString());
			menuView.commitSelection();
			return true;
		}
		return false;
	}
	
	@Override
	public HListAdapter getAdapter() {
		if (tabProvider == null) {
			tabProvider = new FuturesSortPopupListener(this);
		}
		return tabProvider;
	}

	@Override
	public String[] getTabTitles() {
	  //获取futures_market的配置
	  marketNames = getWinnerApplication().getConfigService().getValue("futures_market").split("#");
	  
	  ArrayList<String> markets = new ArrayList<String>();
	  for (int i = 0; i < marketNames.length; i++) {
	      markets.add(marketNames[i].split(":")[0]);
	  }
	  sortKey = marketNames[0].split(":")[0];
	  // Short.decode accepts the "0x" hex form. A missing ':' or '-' makes the indexing throw
	  // ArrayIndexOutOfBoundsException.
	  category = Short.decode(marketNames[0].split(":")[1].split(",")[0].split("-")[1]);
	  
	  return markets.toArray(new String[0]);
	}

	@Override
	public ArrayList<Integer> getTabIndexes() {
		// The indexes 0 to 3 are fixed and do not depend on how many tabs the setting defines.
		ArrayList<Integer> tabReferences = new ArrayList<Integer>();
		tabReferences.add(0);
		tabReferences.add(1);
		tabReferences.add(2);
        tabReferences.add(3);
		return tabReferences;
	}

	@Override
	public ViewGroup getHeaderContainer() {
		// Returns no header container.
		return null;
	}
}
