/*
 * A settings screen that edits the list of indices shown on the home screen. On resume it builds
 * the list from the "home_indexs" config value, which holds comma-separated entries. It then
 * subscribes to quotes for those codes, passing refreshHandler. On pause it writes the list back
 * to the same key as codeType-code entries joined by commas. The drag listeners, network handler
 * and other outside code reach the adapter, list, request id, selected position and keyboard
 * through the static accessors.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.widget.ListViewInterceptor;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnItemDragEndListener;
import unnamed.OnItemDragListener;
import unnamed.StockQuote;
import unnamed.TradeQuoteRequests;
import unnamed.LicenseUtil;
import unnamed.NetworkHandler;
import unnamed.DragEndListener;
import unnamed.DragMoveListener;
import unnamed.SearchItemAdapter;

public class IndexWidgetSetting extends AbstractActivity {
    private ListViewInterceptor listView;
    private SearchItemAdapter adapter = null;
    /**
     * Parallel to codeInfos: the same length and order, built together in loadIndexCodes.
     */
    private List<StockQuote> stockItems;
    private List<CodeInfo> codeInfos;
    /**
     * Holds the id returned by the last subscription; getRequestId exposes it to other classes.
     */
    private int requestId;
    /**
     * The handler and both drag listeners are built with this activity. The static accessors near
     * the end of the class expose its private state to other classes.
     */
    private Handler refreshHandler = new NetworkHandler(this);
    private OnItemDragEndListener listEditListener = new DragEndListener(this);
    private OnItemDragListener listItemListener = new DragMoveListener(this);
    /**
     * The row that onNewIntent replaces. Other classes set it through setCurrentPosition; it
     * starts at 0.
     */
    private int currentPosition;
    public static byte[] defaultFlag = new byte[]{1};

    private void loadIndexCodes() {
        // The list loads only when empty. A pause and resume therefore keeps edits held in memory
        // instead of reloading the config or adding duplicates.
        if (stockItems.size() == 0) {
            String configIndex = WinnerApplication.getInstance().getConfigService()
                    .getValue("home_indexs");
            // Each entry is parsed by LicenseUtil.parseCodeInfo; entries it cannot parse (null) are
            // dropped from both lists, keeping stockItems and codeInfos the same length and order.
            String[] codes = configIndex.split(",");
            for (String code : codes) {
                CodeInfo codeInfo = LicenseUtil.parseCodeInfo(code);
                // 加载下指数的数据
                StockQuote quote = new StockQuote();
                quote.setCodeInfo(codeInfo);
                if (codeInfo != null) {
                    stockItems.add(quote);
                    codeInfos.add(codeInfo);
                }
            }
        }
    }

    private void subscribeIndexQuotes() {
        try {
            // The progress indicator appears only when there are codes to ask for. The
            // subscription call itself is made even for an empty list.
            if (codeInfos.size() != 0) {
                showProgress();
            }
            requestId = TradeQuoteRequests.subscribeFieldsForList(codeInfos, defaultFlag, null,
                    refreshHandler);
        } catch (Exception e) {
            // Any failure is only printed; requestId keeps its earlier value.
            e.printStackTrace();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The lists created here are the ones that loadIndexCodes, onNewIntent and onPause use
        // later.
        setContentView(R.layout.index_widget_setting);
        listView = (ListViewInterceptor) findViewById(R.id.edit_mystock_list);
        adapter = new SearchItemAdapter(this);
        stockItems = new ArrayList<StockQuote>();
        codeInfos = new ArrayList<CodeInfo>();
        listView.setDragListener(listEditListener);
        listView.setMoveListener(listItemListener);
        listView.setAdapter(adapter);
    }

    @Override
    public CharSequence getAppTitle() {
        return "首页设置";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("onNewIntent", "onNewIntent");
        StockQuote stockItem = (StockQuote) intent.getSerializableExtra("stock_key");
        // The bounds checks skip the replacement when the position does not point at an existing
        // row, for example when the list is still empty.
        if (null != stockItem && currentPosition >= 0 && stockItems.size() > 0
                && stockItems.size() > currentPosition) {
            stockItems.set(currentPosition, stockItem);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each non-null item is written as its code type, a hyphen, then its code. Entries are
        // separated by commas and saved under the same key that loadIndexCodes reads.
        StringBuffer indexs = new StringBuffer();
        for(int i=0; i<stockItems.size(); i++) {
            StockQuote item = stockItems.get(i);
            if(item != null) {
                String code = item.getCode();
                indexs.append(item.getCodeType()).append("-").append(code);
                if(i<stockItems.size()) {
                    indexs.append(",");
                }
            }
        }
        getWinnerApplication().getConfigService().setValue("home_indexs", indexs.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // searchButton comes from AbstractActivity and is hidden on this screen.
        searchButton.setVisibility(View.GONE);
        loadIndexCodes();
        subscribeIndexQuotes();
    }

    public static SearchItemAdapter getAdapter(IndexWidgetSetting setting) { return setting.adapter; }
    public static List<StockQuote> getStockItems(IndexWidgetSetting setting) { return setting.stockItems; }
    public static int getRequestId(IndexWidgetSetting setting) { return setting.requestId; }
    public static void setCurrentPosition(IndexWidgetSetting setting, Integer position) { setting.currentPosition = position; }
    public static MySoftKeyBoard getKeyBoard(IndexWidgetSetting setting) { return setting.softKeyboard; }
    public static void setKeyBoard(IndexWidgetSetting setting, MySoftKeyBoard keyBoard) { setting.softKeyboard = keyBoard; }

    @Override
    protected void onStop() {
        super.onStop();
    };
}
