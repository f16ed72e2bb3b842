/*
 * Shows an A-share versus H-share comparison list. initViews sets the layout and adds a fixed
 * header; only while refreshInterval is still -1 does it also ask for the exchange value through
 * handler11. Each resume and each page move calls requestSort, which shows progress, sends
 * querySimpleAh with the current sort field and defaultSort, and keeps the returned value in
 * pollResult. refreshList later pairs aPrices and hPrices by index into AhComparisonItem rows and
 * binds them through adapter2.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AHExchangeHandler;
import unnamed.ActivityNavigator;
import unnamed.AhComparisonItem;
import unnamed.AhListAdapter;
import unnamed.AhListItemView;
import unnamed.StockQuote;
import unnamed.TradeQuoteRequests;

/**
 * A对照H
 * 
 */
public class AHActivity extends AbstractListActivity
 {

    // 汇率
    public static double refreshInterval = -1;
    /**
     * Created lazily in refreshList and kept afterwards; onListItemClick reads rows from it, so it
     * needs refreshList to have run first.
     */
    protected AhListAdapter adapter2;
    private boolean firstLoad = true;

    /**
     * Filled outside this class; refreshList takes index i of each list as one pair, so both lists
     * must be in matching order.
     */
    public List<StockQuote> aPrices = new ArrayList<StockQuote>();
    public List<StockQuote> hPrices = new ArrayList<StockQuote>();
    /**
     * 排序字段
     */
    private short sortField = 0;
    /**
     * 每页条数
     */
    private short defaultSort = pageSize;
    /**
     * 页码
     */
    protected int pageNo = 1;
    private List<AhComparisonItem> itemList;
    public Handler handler11 = new AHExchangeHandler(this);
    private int pollResult;
    private TextView noticeView;
    private int listLayoutRes;

    /**
     * 禁用焦点。
     */
    private void disableFocusables() {
        // Runs only once, from the first refreshList; menuButtons comes from the superclass and
        // must be set up by then.
        for (int i = 0; i < menuButtons.length; i++) {
            menuButtons[i].setFocusable(false);
        }
        final ImageButton menuHome = (ImageButton) findViewById(R.id.home_button);
        menuHome.setFocusable(false);
        final ImageButton menuSearch = (ImageButton) findViewById(R.id.search_button);
        menuSearch.setFocusable(false);
    }

    @Override
    protected int getExtraCount() {
        return listLayoutRes;
    }

    public void addListHeader() {
        // 添加列表头部

        final View header = LayoutInflater.from(this)
                .inflate(R.layout.quote_hk_ah_head, null);

        noticeView = (TextView) header.findViewById(R.id.yijia_notice);
        noticeView.setText("*注：比价=H股价*0.8563/A股价15分钟延迟行情");
        ((TextView) header.findViewById(R.id.yijia_tv)).setText("比价");
        ((TextView) header.findViewById(R.id.h_tv)).setText("H股报价(港元)");
        ((TextView) header.findViewById(R.id.a_tv)).setText("A股报价(人民币)");

        // Added before any adapter is set, which ListView on older Android versions requires;
        // passing false keeps the header from being selected or clicked.
        getActivityListView().addHeaderView(header, null, false);
        getActivityListView().setHeaderDividersEnabled(true);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The layout has to be set before getActivityListView and findViewById are used below.
        setContentView(R.layout.quote_hk_ah_activity);

        // The exchange query goes out only while the static refreshInterval still holds -1, so
        // once it changes the query is skipped here and in AHView.
        if (refreshInterval == -1) {
            TradeQuoteRequests
                    .queryMoneyExchange(AHActivity.this.handler11);
        }
        addListHeader();
        getActivityListView().setOnCreateContextMenuListener(AHActivity.this);
        getActivityListView().setTextFilterEnabled(false);
        getActivityListView().requestFocus();
        getActivityListView().requestFocusFromTouch();
        if (isScrollEnabled()) {
            getActivityListView().setOnScrollListener(getScrollListener());
            getActivityListView().setOnKeyListener(getKeyListener());
            getActivityListView().setOnTouchListener(getTouchListener());
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Looks the row up by the long id cast to int, then opens the H-share stock of that pair.
        final AhComparisonItem item = (AhComparisonItem) adapter2.getItem((int) id);
        ActivityNavigator.openFenshi(AHActivity.this, item.getHStock());
    }

    public static int getPollResult(AHActivity ahActivity) {
        return ahActivity.pollResult;
    }

    private void requestSort(short field) {
        // Progress is shown before the request; the count sent is defaultSort, which starts at
        // pageSize.
        showProgress();
        pollResult = TradeQuoteRequests.querySimpleAh(
                AHActivity.this.handler11, field, AHActivity.this.defaultSort);
    }

    @Override
    protected void onLoadMore(short index, int showOneLess) {
        // Moving to the previous or next page only records the index as the sort field and
        // re-requests; showOneLess is not used.
        sortField = index;
        requestSort(AHActivity.this.sortField);
    }

    @Override
    protected void onLoadPrevious(short index, int showOneLess) {
        sortField = index;
        requestSort(AHActivity.this.sortField);
    }

    public static TextView getNoticeView(AHActivity aHActivity) {
        return aHActivity.noticeView;
    }

    public void refreshList() {
        if (firstLoad) {
            disableFocusables();
            firstLoad = false;
        }

        if (adapter2 == null) {
            adapter2 = new AhListAdapter(AHActivity.this);
        }

        // Only as many rows as the shorter list are built: with 12 A quotes and 10 H quotes, rows
        // pair indexes 0 to 9 and the last two A quotes are dropped.
        int minSize = aPrices.size();
        int hsize = hPrices.size();
        if (minSize >= hsize) {
            minSize = hsize;
        }

        itemList = new ArrayList<AhComparisonItem>();
        // One AhListItemView is reused; setItem is called for every row, but the view is never
        // added to the list.
        final AhListItemView item = new AhListItemView(AHActivity.this);
        AhComparisonItem ahItem;
        for (int i = 0; i < minSize; i++) {
            ahItem = new AhComparisonItem();
            ahItem.updateFromQuotes((StockQuote) aPrices.get(i),
                    (StockQuote) hPrices.get(i));
            item.setItem(ahItem);
            itemList.add(ahItem);
        }

        // A new itemList replaces the old one on each call, and the adapter is set again.
        adapter2.setItems(itemList);
        setAdapter(adapter2);

        getActivityListView().setSelection(
                firstLoad ? firstVisible : firstVisible);
    }

    @Override
    protected void onResume() {
        // super.onResume runs first, then the current sort field is requested again on every
        // return to the screen.
        super.onResume();
        requestSort(sortField);
    }

    @Override
    public CharSequence getAppTitle() {
        return "AH对照表";
    }

}
