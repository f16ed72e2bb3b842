/*
 * Hosts a two-level block ranking screen: a header view for the current security above a
 * BaseHList. The screen opens in block mode, with block columns and protocol 5012 queried for the
 * current security. selectRow turns a tapped block into member-stock mode, switching to stock
 * columns and protocol 5009 for the code read from that row. actionType records the mode and picks
 * the subscribe method in requestData3, which also subscribes the header's trend data. The first
 * request is sent once the window is attached; later resumes repeat it, and onPause stops the
 * list's timed refresh.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.AdapterView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;

import java.util.ArrayList;

import unnamed.ActivityNavigator;
import unnamed.StockBlockMessageHandler;
import unnamed.StockItemClickListener;
import unnamed.StockListDataListener;
import unnamed.StockQuote;
import unnamed.TitleChangeListener;
import unnamed.TradeQuoteRequests;

public class StockBlockActivity extends AbstractStockActivity {

    public Handler dataHandler;
    private BaseHList stockList;
    private ColligateHeadView headView;
    private boolean dataRequested;
    private int sortFieldId;
    private int sortType;
    private CodeInfo selectedCode;
    /**
     * List shared between the header, which receives it in refreshHeadView, and the trend
     * subscription in requestData3.
     */
    private ArrayList<Byte> selectedFields;
    private String[] columnTitles;
    private byte[] fieldCodes;
    private short marketType;
    private int[] columnIds;
    private byte actionType;
    private byte[] sortFieldCodes;
    private TitleChangeListener sortListener = new StockListDataListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new StockItemClickListener(
            this);

    public StockBlockActivity() {
        dataHandler = new StockBlockMessageHandler(this);

    }

    @Override
    protected boolean isPageSwitchAllowed() {
        return false;
    }

    @Override
    protected void onStockSelected(StockQuote stockQuote) {
        ActivityNavigator.openBlock((Context) this, stockQuote);
    }

    @Override
    protected void onStockSwitched(StockQuote stockQuote) {
        ActivityNavigator.openBlock((Context) this, stockQuote);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setContentView(R.layout.quote_stock_block_activity);
        bindViews();
        initBlockColumns();
        initListListeners();

    }

    private void initBlockColumns() {
        // 排序版块
        actionType = 0;// actionType决定查询协议：0为5012，1为5011，2为5009
        columnTitles = new String[]{"板块名称", "加权涨跌","上涨个数","下跌个数", "成交量", "成交额", "领涨股票代码", "领涨涨幅"};
        columnIds = new int[]{-1, -1,-1,-1,  -1, -1, -1, -1};
        fieldCodes = new byte[]{110, 112, 94, 95, 50, 51, 108, 116, 113, 114};
        sortFieldCodes = new byte[]{36, -1, 35, 33, 34, 6, 7, 42, 38};
        sortFieldId = 112;// 默认排序的字段id
        // The block ranking queries the market of the security this screen was opened for.
        marketType = (short) currentStock.getCodeInfo().getCodeType();
        sortType = 0;
        // Mind the argument order: sortFieldCodes goes in as the adapter's field flags and
        // fieldCodes as the request keys.
        stockList.setupColumns(columnTitles, columnIds, sortFieldCodes,
                fieldCodes, sortFieldId, sortType, marketType);
        // Block mode clears the list's enabled flag; stock mode sets it again.
        stockList.setEnabledFlag(false);
    }

    private void initListListeners() {
        stockList.setOnItemClickListener(itemClickListener);
        stockList.setChangeListener(sortListener);
        stockList.setDataListener(new StockListDataListener(this));
    }

    private void bindViews() {
        headView = (ColligateHeadView) findViewById(R.id.quote_colligate_head_view);
        stockList = (BaseHList) findViewById(R.id.base_h_list);
    }

    private void initStockColumns() {
        // 股票列表
        columnTitles = new String[]{"证券名称", "最新", "涨跌", "涨幅", "昨收", "成交量", "成交额", "最高", "最低", "振幅", "量比", "委比", "换手", "市盈", "市净"};

        // Columns with -1 get no field id, so they stay out of the title map used for the sort
        // arrow; sortType 3 points at 10057, the default sort field.
        columnIds = new int[]{-1, 10049, 10050, 10057, 10059, -1, 10067,
                10053, 10054, 10070, 10060, 10071, -1, -1, -1};

        fieldCodes = new byte[]{1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 8, 14,
                3, 93, 72, 53, 55, 57, 59, 61, 63, 65, 67, 69, 71};

        sortFieldCodes = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 22, 23, 10, 13,
                14, 12, 15, 16};
        sortFieldId = 10057;// 默认排序的字段id
        // A fixed market type is used here instead of the current security's code type used in
        // block mode.
        marketType = 3840;
        sortType = 3;
        stockList.setupColumns(columnTitles, columnIds, sortFieldCodes,
                fieldCodes, sortFieldId, sortType, marketType);
        stockList.setEnabledFlag(true);
    }

    /**
     * The trend subscription sends selectedFields, so refreshHeadView must have run first. Block
     * mode (0) queries with the current security, while modes 1 and 2 use selectedCode, set by
     * selectBlock or selectStock.
     */
    private void requestData3() {
        TradeQuoteRequests.subscribeTrendWithIndex(currentStock.getCodeInfo(),
                selectedFields, null, dataHandler);
        switch (actionType) {
            case 0:
                stockList.subscribeQuoteAlt(currentStock.getCodeInfo());
                break;
            case 1:
                stockList.subscribeQuoteByKey(selectedCode);
                break;
            case 2:
                stockList.subscribeQuote(selectedCode);
                break;
            default:
                break;
        }
    }

    private void refreshHeadView() {
        // A fresh empty list on every call, handed to the header together with the current
        // security.
        selectedFields = new ArrayList<Byte>();
        if (headView != null) {
            headView.onFlagsUpdate(currentStock, selectedFields);
        }
    }

    private void selectStock(QuoteMacsSortPacket item) {
        // Field 114 of the tapped row gives the member code string, which is paired with the row's
        // own code type.
        actionType = 2;
        selectedCode = new CodeInfo(
                item.getSortFieldDataToStr((byte) 114),
                item.getCodeInfo().getCodeType());
        initStockColumns();
        requestData3();
    }

    private void selectBlock(QuoteMacsSortPacket item) {
        actionType = 1;
        selectedCode = new CodeInfo(
                item.getSortFieldDataToStr((byte) 114),
                item.getCodeInfo().getCodeType());
        // Unlike selectStock, the columns are kept; only the market, with its total count, changes
        // before the 5011 request.
        stockList.setMarketType(selectedCode.getCodeType());
        requestData3();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestData3();
        Log.d("ChengjiaomingxiActivity", "onAttachedToWindow  requestData()");
        dataRequested = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent returns to block mode and resets the header; no request is sent here,
        // because onResume follows the new intent and sends it.
        initBlockColumns();
        headView.onReset();
    }

    @Override
    protected void onPause() {
        stockList.cancelRequest();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshHeadView();
        // Android attaches the window after the first onResume, so this flag keeps that first
        // resume from requesting before onAttachedToWindow does.
        if (dataRequested) {
            requestData3();
        }
    }

    public static void requestData(StockBlockActivity a) { a.requestData3(); }
    /** A tapped row: a block of the ranking shows its member stocks, a member stock opens. */
    public static boolean selectRow(StockBlockActivity a, Object item) {
        // Once member stocks are shown, taps are not handled here and false is returned; items
        // that are not QuoteMacsSortPacket are rejected the same way.
        if (a.actionType == 2 || !(item instanceof QuoteMacsSortPacket)) return false;
        a.selectStock((QuoteMacsSortPacket) item);
        return true;
    }
    public static ColligateHeadView getHeadView(StockBlockActivity a) { return a.headView; }
    public static void refreshHeader(StockBlockActivity a) { a.refreshStockTitle(); }
}
