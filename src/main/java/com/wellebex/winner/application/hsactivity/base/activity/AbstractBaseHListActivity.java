/*
 * Shows a sortable, horizontally scrolled quote table whose rows live in a QuoteMacsSortPacket,
 * and keeps it current from the server. Subclasses fill columnIds, titles, fieldParams and
 * sortColumn in setupData. initViews then rebuilds the header and adapter through resetList and
 * sends the first sort query through refreshData, whose replies arrive on handler2. While the
 * activity is resumed, a QuoteSortRequest timer task repeats the same query and onAutoPush merges
 * pushed rows into the adapter. onPause cancels that task and unregisters from QuoteRegistry. Rows
 * become StockQuote objects for the context menu and detail pages, with the name from sort field 1
 * and the previous close and price from fields 2 and 49 divided by 1000.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MoreMenuClickListener;
import unnamed.SortChangeListener;
import unnamed.SortCallback;
import unnamed.SortChangeRunnable;
import unnamed.ListRefreshTask;
import unnamed.ListUpdateRunnable;
import unnamed.HideProgressRunnable;
import unnamed.HListEventHandler;
import unnamed.DataListener;
import unnamed.CodeListProvider;
import unnamed.QuoteRegistry;
import unnamed.MenuItem2;
import unnamed.StockQuote;
import unnamed.NetworkGateway;
import unnamed.TradeQuoteRequests;
import unnamed.QuoteColors;
import unnamed.ActivityNavigator;
import unnamed.LicenseUtil;

import unnamed.QuoteTableAdapter;
import unnamed.MenuButtonAdapter;
import unnamed.QuoteSortRequest;
import unnamed.MoreMenuItemClickListener;
import unnamed.MenuItemClickListener2;

/**
 * getCodeInfos, required by CodeListProvider, returns whatever list was last stored through the
 * static setCodeList, so it stays null until that is called.
 */
public abstract class AbstractBaseHListActivity extends AbstractActivity implements CodeListProvider {
    /**
     * A value of -1 means no category is set; refreshData then queries only when codeInfos is
     * non-empty.
     */
    protected short category;
    public int selectedIndex;
    public QuoteTableAdapter adapter;
    public NetworkListener callback;
    public short startPos;
    /**
     * Defaults to 20, but initViews replaces it with the configured "list_size" before the first
     * query.
     */
    public short pageSize;
    /**
     * Used as the column count for both the adapter and the header, not as a column position.
     */
    protected int sortColumn;
    /**
     * Header column that receives the sort title and arrow; onAutoPush also uses it to pick the
     * entry in columnIds and the one after it in fieldParams.
     */
    public int sortColumnIndex;
    /**
     * Field id sent as the sort key; 0 makes buildSortTitle write the title without an arrow.
     */
    public int sortFieldId;
    public int[] columnIds;
    protected String[] titles;
    protected int secuTotal;
    private List<StockQuote> quoteItems;
    protected boolean autoRefresh;
    public int refreshCount;
    private DataListener sortListener;
    private GridView moreMenuGrid2;
    protected byte[] sortParams;
    protected byte[] fieldParams;
    public boolean hasMore;
    public String sortField;
    public SparseArray<String> fieldNames;
    protected boolean contextMenuEnabled;
    /**
     * 0 is shown as an ascending arrow and any other value as descending.
     */
    public byte sortOrder;
    protected boolean useFilter;
    public short marketType;
    public boolean pending;
    private AdapterView.OnItemClickListener headerClickListener;
    public Runnable updateRunnable;
    public HListView listView;
    Runnable sortRunnable;
    protected ArrayList<CodeInfo> codeInfos;
    public Handler handler2;
    protected String sortKey;
    public int requestHandle;
    public QuoteSortRequest pushRequest;
    private Dialog moreMenuDialog2;
    private AdapterView.OnItemClickListener menuItemClickListener2;
    private List<CodeInfo> codes;
    private LinearLayout contentLayout2;
    private LinearLayout listLayout;
    /**
     * Request sequence advanced only by nextSequence, which onResume calls for each new push
     * request.
     */
    private short sequence;

    /**
     * Sets the query defaults and builds the listeners, runnables and handler once, each bound to
     * this activity, so they can be reused across refreshes.
     */
    public AbstractBaseHListActivity() {
        super();
        this.startPos = 0;
        this.pageSize = 20;
        this.sortColumnIndex = 3;
        this.sortFieldId = 10057;
        this.fieldNames = new SparseArray<>();
        this.sortOrder = 1;
        this.sortKey = "";
        this.sortField = "";
        this.category = -1;
        this.hasMore = false;
        this.useFilter = true;
        this.contextMenuEnabled = true;
        this.pushRequest = null;
        this.requestHandle = 0;
        this.selectedIndex = -1;
        this.pending = false;
        this.refreshCount = 0;
        this.quoteItems = new ArrayList<>();
        this.autoRefresh = true;
        this.headerClickListener = new MoreMenuClickListener(this);
        this.updateRunnable = new ListUpdateRunnable(this);
        this.sortRunnable = new HideProgressRunnable(this);
        this.handler2 = new HListEventHandler(this);
        this.menuItemClickListener2 = new MenuItemClickListener2(this);
    }

    /**
     * Inflates the grid and creates the dialog only on the first call. showMoreMenu,
     * dismissMoreMenu and setWindowOffset use moreMenuDialog2, which exists only after
     * showMenuItems has run this.
     */
    private void initMoreMenu() {
        if (moreMenuDialog2 == null) {
            GridView gridView = (GridView) LayoutInflater.from(this)
                    .inflate(R.layout.winner_moremenu, null);
            this.moreMenuGrid2 = gridView;
            gridView.setOnItemClickListener(menuItemClickListener2);
            moreMenuDialog2 = createMoreMenuDialog(moreMenuGrid2);
        }
    }

    /**
     * Static setter that gives other classes write access to the private code list; it returns the
     * list just stored.
     */
    public static List setCodeList(AbstractBaseHListActivity activity, List list) {
        activity.codes = list;
        return activity.codes;
    }

    public static short getSequence(AbstractBaseHListActivity activity) {
        return activity.sequence;
    }

    /**
     * Adapter item 0 is the single sort packet that holds every row. The packet's cursor is moved
     * through all rows, rows whose code kind is 0 are skipped, and the collected list is handed to
     * the application before the DDE page opens for the chosen item.
     */
    private void openQuoteWithList(StockQuote item) {
        QuoteMacsSortPacket packet = (QuoteMacsSortPacket) this.adapter.getItem(0);
        ArrayList<StockQuote> items = new ArrayList<>();
        int size = packet.getDataSize();
        int index = 0;
        while (index < size) {
            packet.setIndex(index);
            CodeInfo codeInfo = packet.getCodeInfo();
            if (codeInfo.getKind() != 0) {
                StockQuote quoteItem = new StockQuote();
                quoteItem.setName(packet.getSortFieldDataToStr(((byte) 1)));
                quoteItem.setCodeInfo(codeInfo);
                try {
                    // A row whose field text does not parse keeps its default prices but is still
                    // added. For example, "12345" becomes 12.345.
                    quoteItem.setPrevClose(Float.parseFloat(packet.getSortFieldDataToStr(((byte) 2))) / 1000.0F);
                    quoteItem.setPrice(Float.parseFloat(packet.getSortFieldDataToStr(((byte) 49))) / 1000.0F);
                } catch (Exception ignored) {
                }

                items.add(quoteItem);
            }

            ++index;
        }

        WinnerApplication.getInstance().setDataItems(items);
        ActivityNavigator.openStockDde(this, item);
    }

    @Override
    public List<CodeInfo> getCodeInfos() {
        return this.codes;
    }

    public short nextSequence() {
        // request sequence wraps around at 499
        ++this.sequence;
        // Example: 498 becomes 499 and then 0, so the returned values stay within 0..498.
        this.sequence = ((short) (this.sequence % 499));
        return this.sequence;
    }

    public int getListPageSize() {
        return ((int) this.pageSize);
    }

    public void hideListLayout() {
        this.dismissLoading();
        // 8 is View.GONE, so the list also gives up its layout space.
        this.listLayout.setVisibility(8);
    }

    public void showListLayout() {
        this.dismissLoading();
        // 0 is View.VISIBLE.
        this.listLayout.setVisibility(0);
    }

    /**
     * Maps each displayed column id to its title, skipping -1 placeholders, so titles must be at
     * least as long as columnIds. The sort title and arrow are written only when sortFieldId is
     * one of the shown columns. Unlike resetList, this also ends with a fresh query.
     */
    protected void initList() {
        this.fieldNames.clear();
        if (this.columnIds != null) {
            for (int i = 0; i < this.columnIds.length; ++i) {
                if (this.columnIds[i] != -1) {
                    this.fieldNames.put(this.columnIds[i], this.titles[i]);
                }
            }
        }

        this.adapter = new QuoteTableAdapter(this, this.fieldParams,
                this.sortColumn);
        this.listView.setColumnCount(this.sortColumn);
        this.listView.setColumns(this.titles, this.columnIds, new SortCallback(this));
        this.listView.setAdapter(this.adapter);
        int padding = LicenseUtil.dpToPx(this, 6.67F);
        if (this.fieldNames.get(this.sortFieldId) != null) {
            this.sortField = this.fieldNames.get(this.sortFieldId);
        }

        this.listView.setContentPadding(0, 0, padding, padding);
        if (this.fieldNames.get(this.sortFieldId) != null) {
            this.buildSortTitle();
        }

        this.refreshData();
    }

    /**
     * Rebuilds header and adapter without querying. sortField is cleared first so that a title
     * from the previous column set does not remain when sortFieldId is no longer shown. The header
     * callback here is SortChangeRunnable rather than the SortCallback that initList uses.
     */
    protected void resetList() {
        this.fieldNames.clear();
        this.sortField = "";
        if (this.columnIds != null) {
            for (int i = 0; i < this.columnIds.length; ++i) {
                if (this.columnIds[i] != -1) {
                    this.fieldNames.put(this.columnIds[i], this.titles[i]);
                }
            }
        }

        if (this.fieldNames.get(this.sortFieldId) != null) {
            this.sortField = this.fieldNames.get(this.sortFieldId);
        }

        this.listView.setColumnCount(this.sortColumn);
        this.listView.setColumns(this.titles, this.columnIds, new SortChangeRunnable(
                this));
        this.adapter = new QuoteTableAdapter(this, this.fieldParams,
                this.sortColumn);
        this.listView.setAdapter(this.adapter);
        int padding = LicenseUtil.dpToPx(this, 6.67F);
        this.listView.setContentPadding(0, 0, padding, padding);
    }

    protected void loadListSize() {
        // The "list_size" config entry is read through getTimeout and narrowed to short.
        this.pageSize = (short) getWinnerApplication().getConfigService().getTimeout("list_size");
    }

    protected abstract void setupData();

    /**
     * Cancels the current push task, empties the table at once and redraws it on the UI thread,
     * then sends a new sort query. The task is not registered again here; onResume creates the
     * next one.
     */
    public void refreshData() {
        NetworkGateway.unregisterTimerTask(this.pushRequest);
        if (this.adapter != null) {
            this.adapter.setRowCount(0);
            this.runOnUiThread(new ListRefreshTask(this));
        }

        // && binds tighter than ||, so a query goes out when a category is set, or when an
        // explicit non-empty code list is given.
        if (this.category != -1 || this.codeInfos != null
                && this.codeInfos.size() != 0) {
            this.postRefresh();
            // Asks for pageSize + 1 rows, which is 21 with the default of 20. The returned handle
            // is kept in requestHandle, and the reply is delivered to handler2.
            this.requestHandle = TradeQuoteRequests
                    .querySortByStockList(this.category, this.marketType,
                            ((short) (this.pageSize + 1)), this.sortFieldId,
                            this.sortOrder, this.sortParams, this.codeInfos, this.handler2);
        }
    }

    /**
     * Runs updateRunnable inline on the main thread and posts it to handler2 otherwise, so the UI
     * work always happens on the main looper.
     */
    protected void postRefresh() {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            this.updateRunnable.run();
        } else {
            this.handler2.post(this.updateRunnable);
        }
    }

    /**
     * Uses the same thread check as postRefresh, but for the progress-hiding runnable.
     */
    public void postUpdate() {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            this.sortRunnable.run();
        } else {
            this.handler2.post(this.sortRunnable);
        }
    }

    public void dismissLoading() {
        QuoteRegistry.update(this);
    }

    public void onDataLoaded() {
    }

    public void onDataChanged() {
    }

    /**
     * Writes the sort title into column sortColumnIndex, with an arrow unless sortFieldId is 0,
     * and leaves the header alone when sortField is blank. For example, sortField "Price" with
     * sortOrder 1 gives "Price↓". It returns sortKey, with null replaced by "", because
     * setCategory and getAppTitle display the result.
     */
    public String buildSortTitle() {
        String arrow = this.sortOrder == 0 ? "↑" : "↓";
        if (this.sortFieldId == 0) {
            if (this.sortField != null && this.sortField.trim().length() != 0) {
                this.listView.setColumnTitle(this.sortColumnIndex, this.sortField);
            }
        } else if (this.sortField != null && this.sortField.trim().length() != 0) {
            this.listView.setColumnTitleSafe(this.sortColumnIndex, this.sortField + arrow);
        }

        if (this.sortKey == null) {
            this.sortKey = "";
        }

        return this.sortKey;
    }

    protected void applySortKey() {
        this.showMessage(this.sortKey);
    }

    public void dismissMoreMenu() {
        this.moreMenuDialog2.dismiss();
    }

    public void showMoreMenu() {
        this.moreMenuDialog2.show();
    }

    /**
     * Changing the order triggers a new query immediately; the header arrow is not redrawn here.
     */
    protected void setSortOrder(byte bytes) {
        this.sortOrder = bytes;
        this.refreshData();
    }

    /**
     * null installs the default SortChangeListener as the list's scroll listener; any other value
     * is installed as given.
     */
    public void setSortListener(DataListener sortListener) {
        this.sortListener = sortListener;
        if (this.sortListener == null) {
            this.listView.setScrollListener(new SortChangeListener(this));
            return;
        }

        this.listView.setScrollListener(this.sortListener);
    }

    public void setCallback(NetworkListener callback) {
        this.callback = callback;
    }

    /**
     * setContentView triggers onContentChanged, which binds listView, so every listView call below
     * depends on coming after it. loadListSize must run before the query, and resetList needs the
     * columns that setupData provides. When useFilter is false, no scroll listener is set here.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        this.setContentView(R.layout.quote_index_activity);
        this.setMarqueeVisibility(0);
        this.loadListSize();
        if (this.contextMenuEnabled) {
            this.registerForContextMenu(this.listView);
        }

        this.listView.setFilterEnabled(false);
        this.listView.requestFocus();
        this.listView.requestFocusFromTouch();
        this.listView.setTitleBackground(R.color.quote_title_bg_color);
        this.listView.setTextColor2(QuoteColors
                .getColor(R.color.quote_title_text_color));
        this.setupData();
        this.resetList();
        if (this.useFilter) {
            this.setSortListener(this.sortListener);
        }

        this.refreshData();
    }

    /**
     * contentLayout2 is found in onContentChanged, so this works only after setContentView.
     */
    protected void addContentView(View view) {
        this.contentLayout2.addView(view);
    }

    /**
     * The id is used as the adapter position. The application receives quoteItems, which is filled
     * by updateQuotes, rather than a list rebuilt from the packet.
     */
    public void onListItemClick(ListView listView, View view, int index, long id) {
        StockQuote quoteItem = new StockQuote();
        if (this.adapter != null && this.adapter.getItem(((int) id)) instanceof QuoteMacsSortPacket) {
            QuoteMacsSortPacket packet = (QuoteMacsSortPacket) this.adapter.getItem(((int) id));
            quoteItem.setCodeInfo(packet.getCodeInfo());
            quoteItem.setName(packet.getSortFieldDataToStr(((byte) 1)));
            WinnerApplication.getInstance().setDataItems(this.quoteItems);
            ActivityNavigator.openColligate(((Context) this), quoteItem);
        }
    }

    /**
     * Replaces quoteItems with the first size rows of the packet. Rows whose prices fail to parse
     * are kept without prices.
     */
    public void updateQuotes(QuoteMacsSortPacket packetSortPacket, int size) {
        this.quoteItems.clear();
        for ( int i = 0; i < size; i++) {
            packetSortPacket.setIndex(i);
            StockQuote item_quote = new StockQuote();
            item_quote.setName(packetSortPacket.getSortFieldDataToStr((byte) 1));
            item_quote.setCodeInfo(packetSortPacket.getCodeInfo());
            try {
                item_quote.setPrevClose((Float.parseFloat(packetSortPacket
                        .getSortFieldDataToStr((byte) 2)) / 1000));
                item_quote.setPrice(Float.parseFloat(packetSortPacket
                        .getSortFieldDataToStr((byte) 49)) / 1000);
            } catch (Exception ignored) {

            }
            this.quoteItems.add(item_quote);
        }
    }

    /**
     * Merges a pushed update only after a sort packet has been loaded. For example, with
     * sortColumnIndex 3 it passes fieldParams[4] and columnIds[3], so fieldParams needs at least
     * sortColumnIndex + 2 entries.
     */
    @Override

    public void onAutoPush(QuoteRtdAutoPacket quoteRtdAutoPacket) {
        if (this.adapter != null && this.adapter.getSortPacket() != null) {
            this.adapter.applyAnswer(quoteRtdAutoPacket, this.sortOrder, this.fieldParams[this.sortColumnIndex + 1]
                , columnIds[sortColumnIndex]);
            this.runOnUiThread(new ListRefreshTask(this));
        }
    }

    public void onNetworkEvent(INetworkEvent networkEvent) {
    }

    /**
     * Switching category resets paging to offset 0 with 20 rows and forces market type 0.
     * secuTotal stays -1 unless the init packet knows this category, and then the title is shown
     * and the data is queried again.
     */
    public void setCategory(short category, String sortKey) {
        this.sortKey = sortKey;
        this.category = category;
        this.marketType = 0;
        this.startPos = 0;
        this.pageSize = 20;
        this.secuTotal = -1;
        SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(this
                .category);
        if (secuType != null) {
            this.secuTotal = secuType.total;
        }

        this.showMessage(this.buildSortTitle());
        this.refreshData();
    }

    /**
     * Copies the array into a list for MenuButtonAdapter. A count of 0 keeps the grid's column
     * count from its layout.
     */
    public void showMenuItems(MenuItem2[] menuItem2s, int titleSize, int width,
                              int height, int count) {
        this.initMoreMenu();
        ArrayList<MenuItem2> items = new ArrayList<>();
        int index = 0;
        while (index < menuItem2s.length) {
            items.add(menuItem2s[index]);
            ++index;
        }

        MenuButtonAdapter menuAdapter = new MenuButtonAdapter(this.getApplicationContext(), items, titleSize);
        menuAdapter.setActionListener(new MoreMenuItemClickListener(this));
        this.moreMenuGrid2.setAdapter(menuAdapter);
        if (count != 0) {
            this.moreMenuGrid2.setNumColumns(count);
        }
    }

    protected void setWindowOffset(int offsetY) {
        // 48 is Gravity.TOP, so y is measured down from the top of the screen.
        this.moreMenuDialog2.getWindow().getAttributes().gravity = 48;
        this.moreMenuDialog2.getWindow().getAttributes().y = offsetY;
    }

    @Override
    public CharSequence getAppTitle() {
        return this.buildSortTitle();
    }

    /**
     * Runs on each setContentView. It fails fast when the layout has no R.id.HList, and it wires
     * the item click listener and the two container layouts that other methods use.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        this.listView = (HListView) this.findViewById(R.id.HList);
        if (this.listView == null) {
            throw new RuntimeException(
                    "Your content must have a ListView or a HListView whose id attribute is \'android.R.id.list\' or \'R.id.HList\'");
        }

        this.listView.setOnItemClickListener(this.headerClickListener);
        this.listLayout = (LinearLayout) this.findViewById(R.id.list);
        this.contentLayout2 = (LinearLayout) this.findViewById(R.id.content);
    }

    /**
     * Rebuilds the StockQuote for the long-pressed row, then dispatches on the item ids assigned
     * in onCreateContextMenu. The adapter item at that position is cast to QuoteMacsSortPacket
     * without a check. Ids 6 and 7 show a toast only when the preferences call returns true and
     * the row has a CodeInfo.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = false;
        AdapterView.AdapterContextMenuInfo menuInfo;
        try {
            menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        } catch (ClassCastException ignored) {
            return result;
        }

        StockQuote quoteItem = new StockQuote();
        QuoteMacsSortPacket packet = (QuoteMacsSortPacket) this.adapter.
                getItem(menuInfo.position);
        quoteItem.setCodeInfo(packet.getCodeInfo());
        quoteItem.setName(packet.getSortFieldDataToStr(((byte) 1)));

        try {
            quoteItem.setPrevClose(Float.parseFloat(packet.getSortFieldDataToStr(((byte) 2)))
                    / 1000.0F);
            quoteItem.setPrice(Float.parseFloat(packet.getSortFieldDataToStr(((byte) 49)))
                    / 1000.0F);
        } catch (Exception ignored) {
        }

        switch (item.getItemId()) {
            case 1:
                result = true;
                ActivityNavigator.openTrendPage(this, quoteItem, true);
                break;
            case 2:
                result = true;
                ActivityNavigator.openColligate(((Context) this), quoteItem);
                break;
            case 3:
                result = true;
                ActivityNavigator.openKline(this, quoteItem);
                break;
            case 4:
                result = true;
                ActivityNavigator.openTick(this, quoteItem);
                break;
            case 5:
                result = true;
                ActivityNavigator.openF10(this, quoteItem);
                break;
            case 6:
                result = true;
                if (WinnerApplication.getInstance().getPreferences().
                        addStock(quoteItem.getCodeInfo()) && quoteItem.getCodeInfo() != null) {
                    LicenseUtil.showToast(this, quoteItem.getName() + " 添加成功");
                }

                break;
            case 7:
                result = true;
                if (WinnerApplication.getInstance().getPreferences().removeStock(quoteItem.getCode()) &&
                        quoteItem.getCodeInfo() != null) {
                    LicenseUtil.showToast(this, quoteItem.getName() + " 删除成功");
                }

                break;
            case 8:
                result = true;
                this.openQuoteWithList(quoteItem);
                break;
            default:
                result = super.onContextItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Builds a menu only for rows that are StockQuote objects or sort packets. The DDE and F10
     * entries appear only for codes whose kind is not 0. Exactly one of add or remove is offered,
     * depending on whether the code is already saved.
     */
    @Override
    public void onCreateContextMenu(ContextMenu contextMenu,
                                    View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        AdapterView.AdapterContextMenuInfo menuInfo;
        try {
            menuInfo = (AdapterView.AdapterContextMenuInfo) contextMenuInfo;
        } catch (ClassCastException ignored) {
            return;
        }

        if (this.adapter != null) {
            Object item = this.adapter.getItem(menuInfo.position);
            StockQuote quoteItem = null;
            if (item instanceof StockQuote) {
                quoteItem = (StockQuote) item;
            } else if (item instanceof QuoteMacsSortPacket) {
                QuoteMacsSortPacket packet = (QuoteMacsSortPacket) item;
                StockQuote newItem = new StockQuote();
                newItem.setCodeInfo(packet.getCodeInfo());
                newItem.setName(packet.getSortFieldDataToStr(((byte) 1)));
                quoteItem = newItem;
            } else {
                return;
            }

            contextMenu.setHeaderTitle(quoteItem.getCode() + "-" + quoteItem.getName());
            contextMenu.add(0, 2, 0, R.string.menu_colligate);
            contextMenu.add(0, 1, 0, R.string.menu_fenshi);
            contextMenu.add(0, 3, 0, R.string.menu_kline);
            contextMenu.add(0, 4, 0, R.string.menu_cjmx);
            if (quoteItem.getCodeInfo().getKind() != 0) {
                contextMenu.add(0, 8, 0, R.string.menu_dde);
                contextMenu.add(0, 5, 0, R.string.menu_f10);
            }

            if (WinnerApplication.getInstance().getPreferences().containsStock(quoteItem.getCode())) {
                contextMenu.add(0, 7, 0, R.string.menu_delete);
            } else {
                contextMenu.add(0, 6, 0, R.string.menu_add_mystock);
            }
        }
    }

    /**
     * Stops the periodic push and leaves QuoteRegistry while the activity is in the background;
     * onResume restores both.
     */
    @Override
    protected void onPause() {
        if (this.pushRequest != null) {
            NetworkGateway.unregisterTimerTask(this.pushRequest);
        }

        super.onPause();
        QuoteRegistry.unregister(this);
    }

    /**
     * Any exception thrown while the superclass restores its state is printed and swallowed, so
     * the activity keeps starting.
     */
    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        try {
            super.onRestoreInstanceState(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each resume builds a new push request with the same query parameters as refreshData and a
     * fresh sequence. When autoRefresh is false, only the QuoteRegistry registration happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.autoRefresh) {
            this.pushRequest = new QuoteSortRequest(this.category, this.marketType,
                    ((short) (this.pageSize + 1)), this.sortFieldId, this.sortOrder,
                    this.sortParams, this.codeInfos, this.handler2,
                    nextSequence());
            NetworkGateway.registerTimerTask(this.pushRequest);
        }

        QuoteRegistry.register(this);
    }
}
