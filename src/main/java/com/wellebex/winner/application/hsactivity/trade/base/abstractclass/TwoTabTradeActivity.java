package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemClickListener;
import unnamed.ResultHandler;
import unnamed.SysParamManager;
import unnamed.TabClickListener;
import unnamed.TradeQuoteRequests;
import unnamed.ViewRowFactory;

/**
 * Base for trade screens with a fixed "trade" and "query" tab pair plus optional extra tabs added
 * through addTab; subclasses supply the tab contents and font scaling.
 */
public abstract class TwoTabTradeActivity extends TradeAbstractActivity {
    public TextView filterTradeButton;
    public TextView filterQueryButton;
    protected LinearLayout                       container               = null;

    private LinearLayout                       filterLayout;

    private List<TextView> tabViews;

    private View.OnClickListener               tabClickListener        = new TabClickListener(
	    this);
    private View.OnClickListener               itemClickListener       = new ItemClickListener(
	    this);

    /*
     * 返回结果
     */
    private Handler resultHandler = new ResultHandler(this);
    
	protected void onBeforeTabs() {
		addExtraTabs();
	}
	
	
	protected void removeContainerViews() {
		container.removeAllViews();
	}
	

	/**
	 * Adds a menu row only when the system parameter is enabled; the row shows the parameter's
	 * value and is tagged with the key.
	 */
	protected void addSysParamItem(int id, String key) {
		SysParamManager service = WinnerApplication
		.getInstance().getService();

		if(service.isEnabled(key)){
			
			container.addView(ViewRowFactory
					.createTaggedMenuItem(key,
							id, service.getValue(key),
							this, itemClickListener));
		}
	}

	
    @Override
    public void initViews(Bundle savedInstanceState) {
	// 缺省显示marquee
	setMarqueeVisibility(View.VISIBLE);
	// 设置layout
	setContentView(R.layout.trade_main_activity);
	// filter
	filterLayout = (LinearLayout) findViewById(R.id.filter_trade_tablelayout);
	// filter
	filterTradeButton = (TextView) TwoTabTradeActivity.this
		.findViewById(R.id.filter_trade_btn);

	filterQueryButton = (TextView) TwoTabTradeActivity.this
		.findViewById(R.id.filter_query_btn);
	
	// The ids are cleared after lookup, so these buttons can no longer be found again by their
	// layout ids.
	filterTradeButton.setId(View.NO_ID);
	filterQueryButton.setId(View.NO_ID);

	// container
	container = (LinearLayout) findViewById(R.id.linear_layout_container);

	// The container starts empty; subclasses fill it through addSysParamItem or their own views
	// once a tab is chosen.
	container.removeAllViews();

	// tab click listener
	filterTradeButton.setTag("trade");
	filterTradeButton.setOnClickListener(tabClickListener);

	filterQueryButton.setTag("query");
	filterQueryButton.setOnClickListener(tabClickListener);
	
	// Subclasses add extra tabs here, before the first selection, so setSelectedTab sees every tab
	// in tabViews when it resets their colours.
	this.onBeforeTabs();
	// The trade tab is always selected first.
	this.setSelectedTab(filterTradeButton);
		
	this.initTabs();
	
	// The holder and user info are only requested when the trade session lacks them, and the
	// answers go to resultHandler. A futures session asks the securities system for neither, as
	// TradeAccountHelper.queryAccountInfo does not: its accounts come from the futures system.
	boolean futures = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().isSecondary();
	if (!futures && WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getExchangeAccounts() == null) {
	    TradeQuoteRequests.queryHolderDefault(resultHandler);
	}
	if (!futures && WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getInfoPacket() == null) {
	    TradeQuoteRequests.queryUserInfo(resultHandler);
	}
	
    }
    
    protected void initTabs() {
	initTabButtons();
	onPostTabInit();
    }
    

    /**
     * 切换选项名的显示颜色和背景<br>
     * 
     * @param selectedTab
     *            设置当前选项
     * 
     */
    public void setSelectedTab(TextView selectedTab) {
    if(tabViews != null){
	for (TextView tview : tabViews) {
	    tview.setTextColor(Color.WHITE);
	    tview.setBackgroundResource(R.drawable.tabs_item_bg);
	}
    }

	filterTradeButton.setTextColor(Color.WHITE);
	filterTradeButton.setBackgroundResource(R.drawable.tabs_item_bg);
	filterQueryButton.setTextColor(Color.WHITE);
	filterQueryButton.setBackgroundResource(R.drawable.tabs_item_bg);
	

	selectedTab.setTextColor(getResources().getColor(R.color.home_text_color));
	selectedTab.setBackgroundResource(R.drawable.trade_list_button_background);
    }

	/**
	 * Extra tabs share the row equally through a weight of 1; the tag is what the shared tab
	 * listener receives, like "trade" and "query" on the fixed buttons.
	 */
	public void addTab(int nameResourceId, String tag) {
        if(tabViews == null){
            tabViews = new ArrayList<TextView>(1);
        }
	    TextView btn = new TextView(this);
		btn.setText(nameResourceId);
		btn.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1f));
		btn.setGravity(Gravity.CENTER);
		btn.setBackgroundResource(R.drawable.tabs_item_bg);
		btn.setTextColor(Color.WHITE);
		btn.setOnClickListener(tabClickListener);
		
		btn.setId(View.NO_ID);
		btn.setTag(tag);

        filterLayout.addView(btn);
        tabViews.add(btn);
	}

	protected void setFilterVisibility(int visibility) {
		filterLayout.setVisibility(visibility);
	}

	// The trade screens call these under their own names.
	protected void initTabBar() {
		removeContainerViews();
	}

	protected void clearMenuItems() {
		removeContainerViews();
	}

	protected void clearItems() {
		removeContainerViews();
	}

	protected void initLabels() {
		removeContainerViews();
	}

	protected void setLabelStyle(int visibility) {
		setFilterVisibility(visibility);
	}

	protected void setMenuIndex(int visibility) {
		setFilterVisibility(visibility);
	}

	protected void resetMenuItems() {
		removeContainerViews();
	}

	/**
	 * The page title; kept as the "title" extra, so the title bar built after initViews shows it.
	 */
	protected void setTitleText(String title) {
		getIntent().putExtra("title", title);
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	protected void setTabBarVisibility(int visibility) {
		setFilterVisibility(visibility);
	}

	protected void setTabVisibility(int visibility) {
		setFilterVisibility(visibility);
	}

	protected void addTabButton(int id, String key) {
		addSysParamItem(id, key);
	}

	protected void addMenuItem(int id, String key) {
		addSysParamItem(id, key);
	}

	protected void addItem(int id, String key) {
		addSysParamItem(id, key);
	}

	protected void addLabel(int id, String key) {
		addSysParamItem(id, key);
	}

	/**
	 * Shows tab 0 (trade), 1 (query) or an extra tab, in the order added, as the selected one.
	 */
	protected void selectTab(int index) {
		setSelectedTab(index == 0 ? filterTradeButton : index == 1 ? filterQueryButton : tabViews.get(index - 2));
	}
	
	/**
	 * A menu row was picked; the screens handle it under one of these names.
	 */
	protected void maskString(String key) {
		openFunction(key);
	}

	public void loadTradeTab() {
		fillTradeTab();
	}
	
	public void loadQueryTab() {
		initQueryTab();
	}

	public void onSearchChanged(String account) {
	    
	}

	/**
	 * 选中 trade、query 以外的标签，tag 为标签的页面编号
	 */
	protected void onTabSelected(String tag) {
		onExtraTabSelected(tag);
	}

	// The hooks the screens override under their own names: the trade and query tab contents,
	// extra tabs, the tab buttons and the picked menu row.
	protected void fillTradeTab() {
	}

	protected void initQueryTab() {
	}

	protected void addExtraTabs() {
		onPreTabInit();
	}

	protected void onPreTabInit() {
	}

	protected void initTabButtons() {
	}

	protected void onPostTabInit() {
	}

	protected void onExtraTabSelected(String tag) {
	}

	protected void openFunction(String key) {
		handleItemClick(key);
	}

	protected void handleItemClick(String key) {
		onTabSelected(key);
	}

	/**
	 * Removes the extra tabs, so a screen can build them again.
	 */
	protected void resetTabs() {
		if (tabViews != null) {
			for (TextView tab : tabViews) {
				filterLayout.removeView(tab);
			}
			tabViews.clear();
		}
	}

	protected void setTabCount(int count) {
		if (tabViews == null) {
			tabViews = new ArrayList<TextView>(count);
		}
	}

	public static void selectTab(TwoTabTradeActivity activity, String tag) {
		activity.onTabSelected(tag);
	}

	public static void openItem(TwoTabTradeActivity activity, String key) {
		activity.maskString(key);
	}

	/**
	 * Returns the live list, not a copy, and null until addTab has run once.
	 */
	public static List getTabViews(TwoTabTradeActivity twotradeactivity) {
		return twotradeactivity.tabViews;
	}

}
