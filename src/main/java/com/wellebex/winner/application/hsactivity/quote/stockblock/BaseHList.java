/*
 * Shows a paged, sortable quote ranking in a horizontally scrolling table and keeps it refreshed
 * from the quote server. A caller first configures the columns with setupColumns, which builds the
 * title map, the sort arrow and a fresh QuoteTableAdapter. setupColumns must run before any
 * subscribe method, because those methods use the adapter it creates. Each of the three subscribe
 * methods replaces the earlier timed QuoteSortRequest, empties the table and sends an immediate
 * query whose answer goes to the shared handler. Realtime packets arriving in onAutoPush are
 * folded into the adapter, and a redraw is then posted.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.QuoteRegistry;
import unnamed.BaseHListPageNavigator;
import unnamed.CodeListProvider;
import unnamed.ColumnClickListener;
import unnamed.DataListener;
import unnamed.HListDataListener;
import unnamed.NetworkGateway;
import unnamed.QuoteColors;
import unnamed.QuoteSortRequest;
import unnamed.QuoteTableAdapter;
import unnamed.RealtimeRefreshRunnable;
import unnamed.SortResultHandler;
import unnamed.StockQuote;
import unnamed.LicenseUtil;
import unnamed.TitleChangeListener;
import unnamed.TradeQuoteRequests;

public class BaseHList extends HListView implements CodeListProvider {
    /**
     * Page requested from the server; setMarketType and setupColumns reset it to 0.
     */
    public short pageIndex;
    /**
     * Rolling sequence number stamped on each QuoteSortRequest; see nextRequestSeq for its range.
     */
    private short requestSeq;
    /**
     * Maps a field id to its column title; refreshSortState fills it and nothing clears it, so
     * titles from earlier column sets remain.
     */
    public SparseArray<String> fieldTitleMap;
    public boolean dataReady;
    public int requestId;
    /**
     * Security count of the current market from the init packet, or -1 when that packet has no
     * entry for the market; it stays 0 until setMarketType runs.
     */
    private short totalCount;
    public int sortFieldId;
    /**
     * Keys sent in every sort request; setupColumns receives them as its fourth argument.
     */
    protected byte[] fieldKeys;
    public short offset;
    public short pageSize;
    /**
     * Index into titles and fieldIds of the sorted column; onAutoPush reads fieldIds at this index
     * and fieldFlags one position after it.
     */
    public int sortColumn;
    public int[] fieldIds;

    protected String[] titles;
    public Handler handler;
    private List<CodeInfo> codeInfos;
    public TitleChangeListener changeListener;
    protected boolean sortable;
    private HListDataListener dataListener;
    protected boolean headerEnabled;
    /**
     * The timed request this list registered last; each subscribe method unregisters it before
     * registering its replacement.
     */
    protected QuoteSortRequest pendingRequest;

    public String title;
    /**
     * Flags handed to the adapter; onAutoPush indexes them at sortColumn + 1.
     */
    protected byte[] fieldFlags;
    protected boolean autoScroll;
    protected int marketType;

    private boolean enabled;
    private DataListener headerView;
    /**
     * 0 gives an up arrow in the sort title and any other value a down arrow; defaults to 1.
     */
    public byte sortDirection;
    public QuoteTableAdapter adapter;
    /**
     * StockQuote copies of the current ranking rows, rebuilt by fillSortData and stored on the
     * application when a row is opened.
     */
    private List<StockQuote> sortItems;

    public BaseHList(Context context, AttributeSet attr) {
        super(context, attr);
        fieldTitleMap = new SparseArray();
        offset = 0;
        pageSize = 20;
        sortColumn = 3;
        sortFieldId = 10057;
        sortDirection = 1;
        handler = new SortResultHandler(this);
        enabled = true;
        marketType = -1;
        dataReady = false;
        headerEnabled = true;
        sortable = true;
        pendingRequest = null;
        requestId = 0;

        // initView runs last because it reads headerEnabled, which must already be true for a
        // scroll listener to be installed.
        autoScroll = true;
        initView();
    }

    private void initView() {
        sortItems = new ArrayList<StockQuote>();
        setTitleBackground(R.color.quote_title_bg_color);
        setTextColor2(QuoteColors.getColor(R.color.quote_title_text_color));
        if (headerEnabled) {
            if (headerView == null) {
                // Without a DataListener header, paging is driven by a BaseHListPageNavigator
                // bound to this list.
                setScrollListener(new BaseHListPageNavigator(this));
            } else {
                setScrollListener(headerView);
            }
        }
    }

    @Override
    public List<CodeInfo> getCodeInfos() {
        return codeInfos;
    }

    public QuoteTableAdapter getAdapter() {
        return adapter;
    }

    /**
     * Switches market and restarts paging; totalCount is set to -1 first, so a market missing from
     * the init packet leaves -1 instead of the previous market's count.
     */
    public void setMarketType(int marketType) {
        this.marketType = marketType;
        this.pageIndex = 0;
        offset = 0;
        totalCount = -1;
        SimpleSecuType simpleSecuType = QuoteSimpleInitPacket.getInstance()
                .getSecuType(this.marketType);
        if (simpleSecuType != null) {
            totalCount = simpleSecuType.total;
        }
    }

    public void onSortItemClick(View view, int position, long index) {
        StockQuote stockQuote = new StockQuote();
        // Only rows that are QuoteMacsSortPacket open the detail screen; the whole sortItems list
        // is stored on the application before navigating with the tapped stock.
        if (adapter.getItem((int) index) instanceof QuoteMacsSortPacket) {
            QuoteMacsSortPacket macsSortPacket = (QuoteMacsSortPacket) adapter
                    .getItem((int) index);
            stockQuote.setCodeInfo(macsSortPacket.getCodeInfo());
            stockQuote.setName(macsSortPacket
                    .getSortFieldDataToStr((byte) 1));
            WinnerApplication.getInstance().setDataItems(sortItems);
            ActivityNavigator.openColligate(getContext(), stockQuote);
        }
    }

    /**
     * Requests the ranking for one security with protocol 5009. The old timed request is dropped
     * and a new one is registered for periodic refresh. The table is emptied and a one-off query
     * is sent at once, with its id kept in requestId. Both ask for pageSize + 1 rows, which is 21
     * with the default of 20.
     */
    public void subscribeQuote(CodeInfo ci) {
        NetworkGateway.unregisterTimerTask(pendingRequest);
        pendingRequest = new QuoteSortRequest(marketType, pageIndex,
                (short) (pageSize + 1), sortFieldId, sortDirection, fieldKeys,
                ci, handler, nextRequestSeq(), 5009);
        NetworkGateway.registerTimerTask(pendingRequest);
        adapter.setRowCount(0);
        adapter.notifyDataSetChanged();
        requestId = TradeQuoteRequests.querySortByStock(marketType, pageIndex,
                (short) (pageSize + 1), sortFieldId, sortDirection, fieldKeys,
                ci, handler);
    }

    /**
     * Rebuilds sortItems from the packet's first count rows by moving its row cursor with
     * setIndex. Field 1 gives the name, and fields 2 and 49 give the previous close and last price
     * in thousandths, so "12340" becomes 12.34.
     */
    public void fillSortData(QuoteMacsSortPacket macsSortPacket, int count) {
        sortItems.clear();
        for (int i = 0; i < count; i++) {
            macsSortPacket.setIndex(i);
            StockQuote item = new StockQuote();
            item.setName(macsSortPacket.getSortFieldDataToStr((byte)1));
            item.setCodeInfo(macsSortPacket.getCodeInfo());
            // A parse failure skips the remaining price fields of that row, but the row is still
            // added with whatever was set before the failure.
            try {
                float prevClose = Float.parseFloat(macsSortPacket.getSortFieldDataToStr((byte)2));
                item.setPrevClose(prevClose/1000);
                float lastPrice = Float.parseFloat(macsSortPacket.getSortFieldDataToStr((byte)49));
                item.setPrice(lastPrice/1000);
            } catch (Exception e) {
            }
            sortItems.add(item);
        }
    }

    @Override
    public void onAutoPush(QuoteRtdAutoPacket packet) {
        // Pushes are ignored until a sort answer has reached the adapter. With sortColumn 3, the
        // adapter receives fieldFlags[4] and fieldIds[3] as the sort flag and field id; the redraw
        // is posted so it runs on the view's thread.
        if (adapter != null && adapter.getSortPacket() != null) {
            adapter.applyAnswer(packet, sortDirection,
                    fieldFlags[sortColumn + 1], Integer.valueOf(fieldIds[sortColumn]));
            post(new RealtimeRefreshRunnable(this));

        }
    }

    public void setDataListener(HListDataListener listener) {
        dataListener = listener;
    }

    public void setChangeListener(TitleChangeListener listener) {
        changeListener = listener;
    }
    private void notifyTitleChanged(int col, String str) {
    	// A null or empty title leaves the column header unchanged, but the listener is still
    	// notified.
    	if(str != null && str.length() != 0){
    		setColumnTitle(col, str);
    	}
        if (changeListener != null) {
            changeListener.onTitleChanged(col, str);
        }
    }

    public void setEnabledFlag(boolean flag) {
        enabled = flag;
    }

    /**
     * fieldIds与titles一一对应，fieldIds[i]==-1表示该列不对应字段。
     * sortFieldId sortColumn均是针对fieldIds数组的， 即它表示排序字段是titles[sortColumn],对应的fieldId=sortFieldId
     * fieldFlags: 表格适配器使用的字段标志
     * fieldKeys：在向服务器发请求时用的key
     */
    public void setupColumns(String[] titles, int[] fieldIds,
            byte[] fieldFlags, byte[] fieldKeys, int sortFieldId,
            int sortColumn, short market) {
        this.titles = titles;
        this.fieldIds = fieldIds;
        this.fieldFlags = fieldFlags;
        this.fieldKeys = fieldKeys;
        this.sortFieldId = sortFieldId;
        this.sortColumn = sortColumn;
        this.marketType = market;
        this.offset = 0;
        this.pageIndex = 0;
        refreshSortState();
    }

    protected void refreshSortState() {
        if (fieldIds != null) {
            for (int i = 0; i < fieldIds.length; i++) {
                // Columns with id -1 are skipped, so only real fields can carry the sort arrow.
                if (fieldIds[i] != -1) {
                    fieldTitleMap.put(fieldIds[i], titles[i]);
                }
            }
        }
        setColumns(titles, fieldIds, new ColumnClickListener(this));
        // Example: with fieldIds[3] = 10057 titled "涨幅", sortFieldId 10057 and sortDirection 1,
        // column 3 is retitled "涨幅↓"; a sort field missing from the map leaves all titles
        // unchanged.
        String sortTitle = fieldTitleMap.get(sortFieldId);
        if (sortTitle != null) {
            if (sortDirection == 0) {
                sortTitle = sortTitle + "\u2191";
            } else {
                sortTitle = sortTitle + "\u2193";
            }
            if (sortTitle != null && sortTitle.length() > 0) {
                notifyTitleChanged(sortColumn, sortTitle);
            }
        }
        // A new adapter is created on every call, dropping any rows shown under the previous
        // column set.
        adapter = new QuoteTableAdapter(getContext(), fieldFlags, 0);
        setAdapter(adapter);
        // 6.67 dp, converted to pixels, pads the right and bottom of the content.
        int dp5 = LicenseUtil.dpToPx(getContext(), 6.67f);
        setContentPadding(0, 0, dp5, dp5);
    }

    /**
     * Same flow as subscribeQuote, but with protocol 5011 and queryBlockSort.
     */
    public void subscribeQuoteByKey(CodeInfo ci) {
        NetworkGateway.unregisterTimerTask(pendingRequest);
        pendingRequest = new QuoteSortRequest(marketType, pageIndex,
                (short) (pageSize + 1), sortFieldId, sortDirection, fieldKeys,
                ci, handler, nextRequestSeq(), 5011);
        NetworkGateway.registerTimerTask(pendingRequest);
        adapter.setRowCount(0);
        adapter.notifyDataSetChanged();
        requestId = TradeQuoteRequests.queryBlockSort(marketType, pageIndex,
                (short) (pageSize + 1), sortFieldId, sortDirection, fieldKeys,
                ci, handler);

    }

    /**
     * Advances the sequence and wraps it below 499: starting from 0, the calls yield 1, 2 … 498,
     * then 0 again.
     */
    protected short nextRequestSeq() {
        requestSeq++;
        requestSeq %= 499;
        return requestSeq;
    }

    /**
     * Same flow with protocol 5012; queryStockBlock is sent without the market type, although the
     * timed request still carries it.
     */
    protected void subscribeQuoteAlt(CodeInfo info) {
        NetworkGateway.unregisterTimerTask(pendingRequest);
        pendingRequest = new QuoteSortRequest(marketType, pageIndex,
                (short) (pageSize + 1), sortFieldId, sortDirection, fieldKeys,
                info, handler, nextRequestSeq(), 5012);
        NetworkGateway.registerTimerTask(pendingRequest);
        adapter.setRowCount(0);
        adapter.notifyDataSetChanged();
        requestId = TradeQuoteRequests.queryStockBlock(pageIndex,
                (short) (pageSize + 1), sortFieldId, sortDirection, fieldKeys,
                info, handler);
    }

    /**
     * Only the timed refresh is stopped; requestId and the table contents are left as they are.
     */
    public void cancelRequest() {
        NetworkGateway.unregisterTimerTask(pendingRequest);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The list stays registered with QuoteRegistry only while its window is visible.
        if (visibility == View.VISIBLE) {
            QuoteRegistry.register(this);
        } else {
            QuoteRegistry.unregister(this);
        }
    }


    /**
     * Static accessors let code outside the class read private state and rerun refreshSortState.
     */
    public static HListDataListener getDataListener(BaseHList list) { return list.dataListener; }
    public static short getRequestSeq(BaseHList list) { return list.requestSeq; }
    public static short getTotalCount(BaseHList list) { return list.totalCount; }
    public static boolean isEnabled(BaseHList list) { return list.enabled; }
    public static void setCodeInfos(BaseHList list, List<CodeInfo> codeInfos) { list.codeInfos = codeInfos; }
    public static void refreshSort(BaseHList list) { list.refreshSortState(); }
}
