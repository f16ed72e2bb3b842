/*
 * Hong Kong quote list built on the shared horizontal-list activity. setupData fixes the column
 * titles, ids and request byte arrays, sets the initial sort column and market name, and adds a
 * hidden AHView below the content once. getTabTitles reads the hk_market config to build the first
 * four market tabs and sub-market menu items, and also sets the starting category and sortKey from
 * the first entry. Menu clicks either switch category by sub-market or open the market dialog.
 * Static helpers let outside code hide or show the list layout, change sub-market or reach the
 * AHView.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

import java.util.ArrayList;

import unnamed.HKSubMarketAdapter;
import unnamed.HListAdapter;
import unnamed.LayoutProvider;
import unnamed.MenuItem2;
import unnamed.ViewRowFactory;

/**
 * 港股行情列表，含子市场切换及AH对照视图
 */
public class HKMainBordActivity extends AbstractBaseHListActivity implements LayoutProvider {

    private AHView ahView;
    HListAdapter subMarketSource;
    public ArrayList<MenuItem2> subMarketItems = new ArrayList<MenuItem2>();

    /**
     * Looks up the type name for the category and trims it; when no type or name is found, sortKey
     * keeps its previous value.
     */
    private void updateMarketName(int secuType) {
        final SimpleSecuType secuType2 = QuoteSimpleInitPacket
                .getInstance().getSecuType((short) secuType);
        if (secuType2 != null && secuType2.typeName != null) {
            sortKey = secuType2.typeName.trim();
        }
    }

    /**
     * 把一些表格属性初始化
     */
    @Override
    protected void setupData() {

        titles = new String[]{"证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量",
                "成交额", "最高", "最低"};
        columnIds = new int[]{-1, 10049, 10050, 10057, 10059, -1//证券名称,最新,涨跌,涨幅,昨收,成交量
                , 10067, 10053, 10054};

        sortParams = new byte[]{1, 49, 2, 50, 51, 47, 48, 72
        };
        fieldParams = new byte[]{0, 1, 2, 3, 4, 5,
                6, 7, 22, 23};

        // 10057 is the id listed under 涨幅 in columnIds.
        sortFieldId = 10057;

        updateMarketName(category);
        // 初始化AHView.
        if (ahView == null) {
            // Created only once, even if setupData runs again; a height of 0 with weight 1 lets it
            // take the leftover height of a LinearLayout parent, and it starts as GONE.
            ahView = new AHView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, 0);
            layoutParams.weight = 1;
            ahView.setLayoutParams(layoutParams);
            addContentView(ahView);
            ahView.setVisibility(View.GONE);
        }

        ViewRowFactory.getSecuTypeItems(8192);

        pending = true;
        refreshCount = 10058;
    }

    /**
     * 菜单按键事件的处理
     */
    @Override
    public boolean handleMenuItemClick(View view, MenuItem2 menuItem) {
        // The superclass always handles the click first, but its return value is ignored; ids
        // other than the two below return false.
        super.handleMenuItemClick(view, menuItem);
        switch (menuItem.getId()) {
            case R.string.mt_stockSubMarket:
                // The item's extra is parsed as a decimal int and narrowed to short, so a
                // non-numeric extra throws NumberFormatException.
                setCategory((short) Integer.parseInt(menuItem.extra.toString()), menuItem.title);
                return true;
            case R.string.mt_ShiChang:
                final ArrayList<MenuItem2> allStockLists = ViewRowFactory
                        .getSecuTypeItems(8192);
                final MenuItem2[] mkts = new MenuItem2[allStockLists
                        .size()];
                for (int i = 0; i < mkts.length; i++) {
                    mkts[i] = allStockLists.get(i);
                }
                showMenuDialog();
                return true;
        }

        return false;
    }


    public static void refreshData(HKMainBordActivity haHaBuMainBordActivity) {
        // Only hides the list layout; reloadData does the reverse by showing it.
        haHaBuMainBordActivity.hideListLayout();
    }

    public static void selectSubMarket(HKMainBordActivity haHaBuMainBordActivity,
                                short categoryId, String title) {
        haHaBuMainBordActivity.setCategory(categoryId, title);
    }

    public static AHView getAhView(HKMainBordActivity haHaBuMainBordActivity) {
        return haHaBuMainBordActivity.ahView;
    }

    @Override
    public HListAdapter getAdapter() {
        // Created on the first call and reused for every later call.
        if (subMarketSource == null) {
            subMarketSource = new HKSubMarketAdapter(this);
        }
        return subMarketSource;
    }

    @Override
    public String[] getTabTitles() {
        // The value must hold at least four comma-separated name-id pairs, each with a '-'; fewer
        // entries or a missing id part throws ArrayIndexOutOfBoundsException. Integer.decode also
        // accepts hex with 0x and octal with a leading 0.
        String strTypes = getWinnerApplication().getConfig().getValue("hk_market");
        String[] typeItems = strTypes.split(",");
        ArrayList<String> strMarkets = new ArrayList<String>();

        // 配置项格式：名称-类别,名称-类别,...
        for (int i = 0; i < 4; i++) {
            String[] market = typeItems[i].split("-");
            String marketName = market[0];
            strMarkets.add(marketName);
            Integer marketId = Integer.decode(market[1]);
            subMarketItems.add(new MenuItem2(
                    R.string.mt_stockSubMarket, marketName, 0,
                    marketId.intValue()));
        }

        // As a side effect, the first pair sets the starting sortKey and category: for
        // A-1,B-2,C-3,D-4 the tabs are A to D, sortKey is A and category is 1.
        sortKey = typeItems[0].split("-")[0];
        category = Short.decode(typeItems[0].split("-")[1]);

        return strMarkets.toArray(new String[0]);

    }

    @Override
    public ArrayList<Integer> getTabIndexes() {
        return null;
    }

    @Override
    public ViewGroup getHeaderContainer() {

        return null;
    }

    public static void reloadData(HKMainBordActivity haHaBuMainBordActivity) {
        haHaBuMainBordActivity.showListLayout();
    }

}
