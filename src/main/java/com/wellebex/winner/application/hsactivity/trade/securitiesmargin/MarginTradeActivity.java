/*
 * Margin-trading menu hub. Five tabs (general, financing, short-sell, collateral, other) fill one
 * shared container with menu rows, and a separate bank-transfer list fills its own layout.
 * tabIndex holds the current section, 1 to 6, and drives both getAppTitle and which menu setupTabs
 * builds first. Each show*Menu method sets tabIndex, clears its layout, adds rows and shows the
 * title. initViews must assign funcPermission before setupTabs, because addMenuItem reads it. The
 * static open*Menu and getFuncPermission methods expose private parts to separate listener and
 * handler classes.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.widget.HsTabView;

import unnamed.ActionItemListener;
import unnamed.CloseDialogListener;
import unnamed.MarginTradeItemClickListener;
import unnamed.MarginTradeMenuListener;
import unnamed.MarginTradePositiveListener;
import unnamed.MarginTradeResponseHandler;
import unnamed.OnTabSelectListener;
import unnamed.SysParamManager;
import unnamed.TradeQuoteRequests;
import unnamed.ViewRowFactory;

public class MarginTradeActivity extends TradeAbstractActivity implements
        OnTabSelectListener {
    
    /** 默认界面为一般业务界面 */
    private int tabIndex = 1;

    private HsTabView tabView;

    private LinearLayout containerLayout = null;

    /**
     * Holds the bank-transfer rows. Only showBankMenu fills it, and showTabView hides it when the
     * tabs come back.
     */
    private LinearLayout bankLayout = null;

    /**
     * Null until initViews. addMenuItem and the show*Menu methods dereference it, so no menu can
     * be built earlier.
     */
    private SysParamManager funcPermission;

    /**
     * Installed as the tab select listener at the end of setupTabs, after the first menu is built.
     */
    private final ActionItemListener tabListener = new MarginTradeMenuListener(this);

    public static SysParamManager getFuncPermission(
            MarginTradeActivity marginTradeActivity) {
        return marginTradeActivity.funcPermission;
    }


    /**
     * 菜单点击事件
     */
    private View.OnClickListener itemClickListener = new MarginTradeItemClickListener(this);

    /**
     * All five tabs point at the same scroll view, so switching tabs only changes what fills
     * containerLayout.
     */
    private void setupTabs() {
        containerLayout = (LinearLayout) findViewById(R.id.linear_layout_container);
        bankLayout = (LinearLayout) findViewById(R.id.bank_layout);
        
        tabView = (HsTabView) findViewById(R.id.tabview);
        tabView.setTabHeight(40);
        tabView.addTabByResId(R.string.margin_general_trade_btn,
                R.id.container_scrollview);
        tabView.addTabByResId(R.string.margin_financing_trade_btn,
                R.id.container_scrollview);
        tabView.addTabByResId(R.string.margin_shortsell_trade_btn,
                R.id.container_scrollview);
        tabView.addTabByResId(R.string.margin_collater_transfer_btn,
                R.id.container_scrollview);
        tabView.addTabByResId(R.string.margin_other_trade_btn,
                R.id.container_scrollview);
        
        // tabIndex comes from the launching intent. Example: 3 builds the short-sell menu, 6
        // builds the bank list, and 1 or an unknown value such as 9 builds the general menu.
        if (tabIndex == 2) {
            showFinancingMenu();
        } else if(tabIndex == 3){
            showShortsellMenu();
        } else if(tabIndex == 4){
            showCollateralMenu();
        } else if(tabIndex == 5){
            showOtherMenu();
        } else if(tabIndex == 6){
            showBankMenu();
        } else {
            showGeneralMenu();
        }
        tabView.setSelectListener(tabListener);
    }

    @Override
    public CharSequence getAppTitle() {
        // The show*Menu methods set tabIndex before calling this, so the shown title matches the
        // menu just built. Any value outside 1 to 6 gives the generic margin title.
        switch (tabIndex) {
        case 1:
            return "普通交易";
        case 2:
            return "融资交易";
        case 3:
            return "融券交易";
        case 4:
            return "担保品管理";
        case 5:
            return "其它交易";
        case 6:
            return "银证转账";
        default:
            return "融资融券";

        }
    }

    /**
     * 添加菜单项
     */
    private void addMenuItem(LinearLayout parent, int imgId, String menuCode) {
        // A disabled code adds no row at all. For an enabled code, the row text is
        // funcPermission's value for that code, and the code itself goes to createTaggedMenuItem
        // together with the shared itemClickListener.
        if (!funcPermission.isEnabled(menuCode)) {
            return;
        }
        parent.addView(ViewRowFactory.createTaggedMenuItem(
                menuCode, imgId, funcPermission.getValue(menuCode), this,
                itemClickListener));
    }

    private void showTabView() {
        // Acts only when the tab strip is not visible: it shows the tabs, hides the bank list,
        // selects the first tab and forces tabIndex to 1. When the tabs are already visible, it
        // does nothing.
        if (tabView.getVisibility() != View.VISIBLE) {
            tabView.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.GONE);
            tabView.clickTab(0);
            tabIndex = 1;
        }
    }
    
    /**
     * tabIndex is set before showTabView, which changes it only when it restores hidden tabs. The
     * container is cleared first, so repeat visits do not duplicate rows.
     */
    private void showGeneralMenu() {
        tabIndex = 1;
        showTabView();
        containerLayout.removeAllViews();
        addMenuItem(containerLayout, R.drawable.li_trade_buy, "1-21-9-1-1");
        addMenuItem(containerLayout, R.drawable.li_trade_sell, "1-21-9-1-2");
        // SJMR
        if (funcPermission.isEnabled("1-21-9-1-3")) {
            addMenuItem(containerLayout, R.drawable.li_trade_sjmr,
                    "1-21-9-1-3");
        }
        // SJMC
        if (funcPermission.isEnabled("1-21-9-1-4")) {
            addMenuItem(containerLayout, R.drawable.li_trade_sjmc,
                    "1-21-9-1-4");
        }
        addMenuItem(containerLayout, R.drawable.li_trade_che, "1-21-9-1-5");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-1-6");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-1-8");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-1-9");
        // Rows appear in call order, not code order: 1-21-9-1-7 comes after -8 and -9.
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-1-7");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-1-10");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-1-11");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-1-12");
        showMessage(getAppTitle().toString());
    }
    
    /**
     * Static entry to the private showGeneralMenu for callers outside this class; the other
     * open*Menu methods follow the same pattern.
     */
    public static void openGeneralMenu(MarginTradeActivity ths) {
        ths.showGeneralMenu();
    }
    
    /**
     * Unlike showGeneralMenu, this does not call showTabView, so tab and bank-list visibility stay
     * as they are. The same holds for the short-sell, collateral and other menus.
     */
    private void showFinancingMenu() {
        tabIndex = 2;
        containerLayout.removeAllViews();
        
        addMenuItem(containerLayout, R.drawable.li_rr_rzmr, "1-21-9-2-1");
        addMenuItem(containerLayout, R.drawable.li_rr_mqhk, "1-21-9-2-2");
        addMenuItem(containerLayout, R.drawable.li_rr_zjhk, "1-21-9-2-3");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-2-4");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-2-5");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-2-6");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-2-7");
        
        showMessage(getAppTitle().toString());
    }
    
    public static void openFinancingMenu(MarginTradeActivity ths) {
        ths.showFinancingMenu();
    }
    
    private void showShortsellMenu() {
        tabIndex = 3;
        containerLayout.removeAllViews();
        
        addMenuItem(containerLayout, R.drawable.li_rr_rqmc, "1-21-9-3-1");
        addMenuItem(containerLayout, R.drawable.li_rr_mqhq, "1-21-9-3-2");
        addMenuItem(containerLayout, R.drawable.li_rr_zjhq, "1-21-9-3-3");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-3-4");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-3-5");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-3-6");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-3-7");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-3-8");
        
        showMessage(getAppTitle().toString());
    }
    
    public static void openShortsellMenu(MarginTradeActivity ths) {
        ths.showShortsellMenu();
    }
    
    private void showCollateralMenu() {
        tabIndex = 4;
        containerLayout.removeAllViews();
        
        // Row order by code suffix is 1, 2, 5, 3, 4.
        addMenuItem(containerLayout, R.drawable.li_rr_dbphz,"1-21-9-4-1");
        addMenuItem(containerLayout, R.drawable.li_rr_dbpfh,"1-21-9-4-2");
        addMenuItem(containerLayout, R.drawable.li_trade_search,"1-21-9-4-5");
        addMenuItem(containerLayout, R.drawable.li_trade_che, "1-21-9-4-3");
        addMenuItem(containerLayout, R.drawable.li_trade_search,"1-21-9-4-4");
        
        showMessage(getAppTitle().toString());
    }
    
    public static void openCollateralMenu(MarginTradeActivity ths) {
        ths.showCollateralMenu();
    }
    
    private void showOtherMenu() {
        tabIndex = 5;
        containerLayout.removeAllViews();
        
        // Seventeen codes, added in a fixed order that differs from their numeric order.
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-1");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-6");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-2");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-3");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-9");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-17");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-8");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-5");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-4");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-7");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-10");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-11");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-12");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-13");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-14");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-15");
        addMenuItem(containerLayout, R.drawable.li_trade_search, "1-21-9-5-16");
        if (funcPermission.isEnabled("1-21-9-5-10")) {
        }
        showMessage(getAppTitle().toString());
    }
    
    public static void openOtherMenu(MarginTradeActivity ths) {
        ths.showOtherMenu();
    }

    /**
     * Fills bankLayout, not containerLayout, with five fixed rows that skip funcPermission. These
     * rows carry string resources instead of menu codes but share itemClickListener. This method
     * does not change view visibility, and requestLayout asks for a new layout pass after the
     * children change.
     */
    private void showBankMenu() {
        tabIndex = 6;
        bankLayout.removeAllViews();
        
        bankLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_sjmr,
                R.string.st_banktostock, this, itemClickListener));
        bankLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_sjmc,
                R.string.st_stocktobank, this, itemClickListener));
        bankLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_adngrizhuanzhang,
                R.string.st_curDayturnflow, this, itemClickListener));
        bankLayout.addView(ViewRowFactory.createMenuItem_R(R.drawable.li_trade_adngrizhuanzhang,
                R.string.st_histurnflow, this, itemClickListener));
        bankLayout.addView(ViewRowFactory.createMenuItem_R(
                R.drawable.li_trade_search, R.string.st_bankbalance,
                this, itemClickListener));
        showMessage(getAppTitle().toString());
        bankLayout.requestLayout();
    }
    
    /**
     * Reads the "margin_guarantee_back" setting through getTimeout. A value of 0 or 4 requires a
     * login only when the current account has no linked account. Example: 4 with no linked account
     * gives true; 4 with a linked account, or 2, gives false.
     */
    public boolean isGuaranteeReturnLoginRequired() {
        int isNotified = WinnerApplication.getInstance().getConfigService()
        .getTimeout("margin_guarantee_back");
        if ((isNotified == 0 || isNotified == 4) && WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getLinkedAccount() == null) {
            return true;
        }
        return false;
    }
    
    public boolean needsGuaranteeLoginForSubmit() {
        int isNotified = WinnerApplication.getInstance().getConfigService()
        .getTimeout("margin_guarantee_submit");
        // Same rule as isGuaranteeReturnLoginRequired, but keyed on "margin_guarantee_submit".
        if ((isNotified == 0 || isNotified == 4) && WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getLinkedAccount() == null) {
            return true;
        }
        return false;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setMarqueeVisibility(View.VISIBLE);
        setContentView(R.layout.margin_trade_main_activity);
        
        // 请求融资帐号
        if (WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getExchangeAccounts() == null) {
            TradeQuoteRequests.queryHolderByType(handler24, 3);
        }
        
        // 请求股东代码
        if (WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getInfoPacket() == null) {
            TradeQuoteRequests.queryMarginCustomer(handler24);
        }
        // Defaults to the general tab (1) when the intent has no index. funcPermission must be
        // assigned before setupTabs, which builds the first menu through addMenuItem.
        tabIndex = getIntent().getIntExtra("trade_view_index", 1);
        funcPermission = WinnerApplication.getInstance().getService();
        setupTabs();
    }
    
    
    private Handler handler24 = new MarginTradeResponseHandler(this);

    @Override
    public DialogInterface.OnClickListener getConfirmListener() {
        // Each call returns a new listener bound to this activity; getCancelListener does the
        // same.
        return new MarginTradePositiveListener(this);
    }

    @Override
    public DialogInterface.OnClickListener getCancelListener() {
        return new CloseDialogListener(this);
    }
}
