/*
 * A ranking screen for stock markets. setupData sets fifteen titles and their parameter arrays,
 * then calls initMoreMenu. initMoreMenu chooses the current market from the market_name and
 * market_type extras, or else from the "sort_market" setting. getTabTitles splits "sort_market"
 * into "name-type" entries. The first maxMainMarkets entries become tabs and are recorded in
 * subMarketNames. Entries from index 3 on become mt_stockSubMarket menu items, and the tab "其他" is
 * added for them. handleMenuItemClick switches the category when a sub-market is picked.
 * onNewIntent replaces the intent and applies the new market again. getAdapter creates one
 * PaimingTabListener on its first call and reuses it.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.HListAdapter;
import unnamed.LayoutProvider;
import unnamed.MenuItem2;
import unnamed.PaimingTabListener;
import unnamed.StockQuote;
import unnamed.ViewRowFactory;

/**
 * 沪深A股排名的Activity控制类.
 * 
 */
public class PaimingStockActivity extends AbstractBaseHListActivity implements
		LayoutProvider {

  private String marketName;

  protected List<StockQuote> itemList = new ArrayList<StockQuote>();

  private boolean initialLoad = true;
  
  /**
   * Created by getAdapter on its first call and reused after that.
   */
  HListAdapter tabProvider;

  /** 更多市场标签的名称 */
  private String otherLabel = "其他";
  /** 前几个市场名称到市场类型的映射 */
  private HashMap<String, String> subMarketNames = new HashMap<String, String>();
  /** 放入更多菜单的子市场配置 */
  ArrayList<String> subMarketSpecs = new ArrayList<String>();
  /** 最多多少个子标签显示在最前面 */
  private int maxMainMarkets = 3;
  
  /**
   * getTabTitles adds to this list. initMoreMenu searches it to find the tab for a market name.
   */
  ArrayList<String> tabTitles = new ArrayList<String>();

  /**
   * 根据Intent或配置确定当前市场
   */
  private void initMoreMenu() {
    int index;
    Intent intent = getIntent();
    marketName = intent.getStringExtra("market_name");
    if (marketName != null) {
      // These two market names always select tab 0.
      if (marketName.equals("上证A股") || marketName.equals("深证A股")) {
        index = 0;
      } else {
        // indexOf finds a match only after getTabTitles has filled tabTitles. Otherwise the result
        // is -1 and the "其他" tab at index 3 is chosen.
        index = tabTitles.indexOf(marketName);
        if (index == -1) {
          index = maxMainMarkets;
        }
      }
      menuView.selectTab(index);
      sortKey = marketName;
      // When the market_type extra is missing, 4353 is used.
      category = intent.getShortExtra("market_type", (short) 4353);
    } else {
      String quoteSub = getWinnerApplication().getConfigService().getValue(
          "sort_market");
      String[] subs = quoteSub.split(",");
      // The setting is used only while sortKey is null or empty. An existing sortKey and category
      // are kept.
      if (sortKey == null || sortKey.equals("")) {
        // For example, with "mA-0x1101,mB-0x1201" this gives sortKey "mA" and category 0x1101.
        sortKey = subs[0].split("-")[0];
        category = Short.decode(subs[0].split("-")[1]);
      }
      marketName = sortKey;
    }
  }

  public static String getOtherLabel(PaimingStockActivity paimingstockactivity) {
    return paimingstockactivity.otherLabel;
  }

  public static void selectTab(PaimingStockActivity paimingstockactivity, int i) {
    paimingstockactivity.setWindowOffset(i);
  }

  public static void loadSubMarket(PaimingStockActivity paimingstockactivity,
      short type, String name) {
    paimingstockactivity.setCategory(type, name);
  }

  public static HashMap getSubMarketNames(
      PaimingStockActivity paimingstockactivity) {
    return paimingstockactivity.subMarketNames;
  }

  @Override
  protected void setupData() {
    titles = (new String[] { "\u8BC1\u5238\u540D\u79F0", "\u6700\u65B0",
        "\u6DA8\u8DCC", "\u6DA8\u5E45", "\u6628\u6536",
        "\u6210\u4EA4\u91CF", "\u6210\u4EA4\u989D", "\u6700\u9AD8",
        "\u6700\u4F4E", "\u632F\u5E45", "\u91CF\u6BD4", "\u59D4\u6BD4",
        "\u6362\u624b", "\u5E02\u76C8", "\u5E02\u51C0" });
    // columnIds has one entry per title (15). Columns without an id hold -1.
    columnIds = (new int[] { -1, 10049, 10050, 10057, 10059, -1, 10067, 10053,
        10054, 10070, 10060, 10071, -1, -1, -1 });
    sortParams = (new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 8, 3, 93,
        72, 53, 55, 57, 59, 61, 63, 65, 67, 69, 71 });
    fieldParams = (new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13, 14, 12,
        15, 16 });
    // 10057 is also columnIds[3], the column selected by sortColumnIndex 3.
    sortFieldId = 10057;
    sortColumnIndex = 3;
    // This call comes last, so sortKey, category and marketName are set from the intent or the
    // setting by the time setupData returns.
    initMoreMenu();
  }
  
  @Override
  public boolean handleMenuItemClick(View v, MenuItem2 item) {
    switch (item.getId()) {
    case com.wellebex.stockwinner.hxzq.R.string.mt_ShiChang: {
      // 4096 is passed to getSecuTypeItems as a market type.
      ArrayList<MenuItem2> menuItems = ViewRowFactory.getSecuTypeItems(4096);
      MenuItem2[] itemArray = new MenuItem2[menuItems.size()];
      for (int j = 0; j < itemArray.length; j++) {
        itemArray[j] = menuItems.get(j);
      }
      showMenuDialog();
      return true;
    }
    case com.wellebex.stockwinner.hxzq.R.string.mt_stockSubMarket: {
      // This local short hides the inherited category field. The field is not assigned directly
      // here.
      short category = ((Integer) item.getData()).shortValue();
      SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance()
          .getSecuType(category);
      // The trimmed simple-init type name is used when it exists. Otherwise the menu item's title
      // is used.
      if (secuType != null) {
        setCategory(category, secuType.typeName.trim());
        menuView.commitSelection();
        return true;
      }
      
      setCategory(category, item.getTitle(this).toString());
      menuView.commitSelection();
      return true;
    }
    }
    return false;
  }

  @Override
  public HListAdapter getAdapter() {
    if(tabProvider == null) {
      tabProvider = new PaimingTabListener(this);
    }
    return tabProvider;
  }

  @Override
  public String[] getTabTitles() {
    String quoteSub = getWinnerApplication().getConfigService().getValue("sort_market");
    String[] subs = quoteSub.split(",");
    // At most maxMainMarkets entries become tabs. Every entry must contain '-', or keys[1] throws.
    for (int i = 0; i < subs.length && i < maxMainMarkets; i++) {
      String[] keys = subs[i].split("-");
      String key1 = keys[0];
      String key2 = keys[1];
      tabTitles.add(key1);
      subMarketNames.put(key1, key2);
    }
    sortKey = subs[0].split("-")[0];
    // The first entry always sets sortKey and category here, even when initMoreMenu set them
    // earlier.
    category = Short.decode(subs[0].split("-")[1]);

    // The loop starts at the literal 3. For example, "mA-0x1101,mB-0x1201,mC-0x1301,mD-0x1401"
    // gives the tabs mA, mB, mC and "其他", and one menu item mD with data 0x1401.
    for (int i = 3; i < subs.length; i++) {
      subMarketSpecs.add(subs[i]);
    }
    if (subMarketSpecs.size() > 0) {
      tabTitles.add(otherLabel);
      ArrayList<MenuItem2> menuItems = new ArrayList<MenuItem2>();
      for (String submarketSpec : subMarketSpecs) {
        String[] keys = submarketSpec.split("-");
        String key1 = keys[0];
        String key2 = keys[1];
        // Integer.decode reads the "0x" type as the item's data, which handleMenuItemClick later
        // narrows to short.
        menuItems.add(new MenuItem2(com.wellebex.stockwinner.hxzq.R.string.mt_stockSubMarket, key1, 0,
            Integer.decode(key2).intValue()));
      }
      MenuItem2[] buttons = menuItems.toArray(new MenuItem2[0]);
      showMenuItems(buttons, 20, 3, 3, 3);
    }
    return tabTitles.toArray(new String[0]);
  }

  @Override
  public ArrayList<Integer> getTabIndexes() {
    ArrayList<Integer> indexes = new ArrayList<Integer>();
    indexes.add(3);
    return indexes;
  }

  @Override
  public ViewGroup getHeaderContainer() {
    return null;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // setIntent must come before initMoreMenu, because initMoreMenu reads the new extras through
    // getIntent().
    super.onNewIntent(intent);
    setIntent(intent);
    initMoreMenu();
    setMenuList(loadMenuItems());
    // The menu list is reloaded first. Then the category and market name chosen by initMoreMenu
    // are applied.
    setCategory(category, marketName);
  }
}
