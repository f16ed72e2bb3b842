/*
 * Drives a tabbed home card whose tabs come from the "home_info_no" config value, a
 * comma-separated list of name-code pairs such as "Stocks-8,Flash-9". The code of the selected tab
 * decides what is shown: "10" shows bannerView, "8" shows stockList with quote data and a
 * subscription, "9" fills stockList with a market grid, and any other code makes infoList search
 * for that code. Stock rows arrive through NewsStockCallback, which fills stockItems and
 * stockCodes. onAutoPush and onNetworkEvent then update those rows in place before refreshViews
 * redraws them on the UI thread. createView must run before initData, because applyTabs writes to
 * tabView.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.home.components.HomeMyStockView;
import com.wellebex.winner.application.widget.AEStyle;
import com.wellebex.winner.application.widget.HsTabView4NinePatch;
import com.wellebex.winner.application.widget.IndexStockListView;
import com.wellebex.winner.application.widget.InfoSerialsListView;

import java.util.Iterator;
import java.util.List;

public class HomeNewsModule extends HomeCardBase implements CodeListProvider {
    private final String stockTabCode = "8";
    private final String flashTabCode = "9";
    private final String infoTabCode = "10";
    /**
     * Index into tabConfig of the shown tab; updateTabVisibility, updateStockAdapter and
     * updateNewsAdapter all read it.
     */
    int currentTabIndex;
    private StockViewAdapter<HomeMyStockView> stockAdapter;
    protected boolean enabled = true;
    List<StockQuote> stockItems;
    IndexStockListView stockList;
    List<CodeInfo> stockCodes = null;
    InfoSerialsListView infoList;
    String[][] tabConfig;
    /**
     * Index of the last tab whose code is "8", or -1 when there is no such tab; any other value
     * also makes getCodeInfos reload the codes on every call.
     */
    private int stockTabIndex = -1;
    private HsTabView4NinePatch tabView;
    private int tabNormalColor;
    /**
     * Set once the stock tab has been shown and never cleared in this class; it gates registration
     * with QuoteRegistry in onPause and onResume.
     */
    private boolean subscribed = false;
    AEStyle bannerView;
    AdapterView.OnItemClickListener itemClickListener;
    private TabListener tabListener;
    /**
     * Event id of the latest stock data request; 1039 responses that carry a different non-zero id
     * are ignored.
     */
    public int requestEventId;
    public int defaultTabIndex;
    private View.OnClickListener clickListener;

    public HomeNewsModule(AbstractActivity activity, Handler handler) {
        super(activity, handler);
        this.currentTabIndex = 0;
        this.itemClickListener = new NewsItemClickListener(this);
        this.tabListener = new NewsTabListener(this);
        requestEventId = 0;
        defaultTabIndex = 1;
        clickListener = new NewsClickListener(this);
    }

    private void applyTabs(String[][] paramArrayOfString) {
        if ((paramArrayOfString == null) && (this.tabConfig == null))
            return;
        int i;
        // Only indices within the shorter config are compared. Old codes 8,9 and new codes 8,10
        // match at index 0, so the old tabs stay. Old 8,9 and new 9,8 match at no index, so the
        // new config replaces the old one and the tabs are added again.
        if ((paramArrayOfString != null) && (this.tabConfig != null)) {
            // keep the current tabs when a tab code matches the new configuration
            for (i = 0; ; i++) {
                if ((i >= this.tabConfig.length) || (i >= paramArrayOfString.length)) {
                    // i is reused as a result flag here: 0 means no index matched, 1 means one
                    // did.
                    i = 0;
                    break;
                }

                String tab = this.tabConfig[i][1];
                String newTab = paramArrayOfString[i][1];
                if (tab.equals(newTab)) {
                    i = 1;
                    break;
                }
            }

            if (i != 0)
                return;
            this.tabConfig = paramArrayOfString;
        } else if (this.tabConfig == null) {
            this.tabConfig = paramArrayOfString;
        }

        this.tabView.setListener(this.tabListener);
        i = 0;
        while (true) {
            if (i >= this.tabConfig.length) {
                this.tabView.setSelectedTextColor(QuoteColors.getColor(R.color.pressed_btn_color));
                this.tabView.layoutButtons();
                if (this.tabConfig.length == 1) {
                }
                // Runs after all tabs are added; a later "8" overwrites an earlier one in
                // stockTabIndex.
                for (i = 0; i < this.tabConfig.length; i++) {
                    String tabCode = this.tabConfig[i][1];
                    if (tabCode.equals(stockTabCode)) {
                        this.stockTabIndex = i;
                    } else if (tabCode.equals(flashTabCode)) {
                    }
                }
                break;
            }
            int tabNameSize = (int) LicenseUtil.getDimension(R.dimen.font_small_px);
            this.tabView.addTab(this.tabConfig[i][0], tabNameSize,
                    this.tabNormalColor);
            i++;
        }
    }

    private void loadTabConfig() {
        String strTab = activity.getWinnerApplication().getConfigService()
                .getValue("home_info_no");
        // A missing or empty value leaves tabConfig null, so updateTabVisibility returns right
        // after detaching the adapters.
        if ((strTab == null) || (strTab.length() == 0))
            return;
        // Each item must contain a '-', since the tab code is always read at index 1; "Stocks-8"
        // becomes {"Stocks", "8"}.
        String[] arrayOfString2 = strTab.split(",");

        String[][] arrayOfString1 = new String[arrayOfString2.length][];
        for (int i = 0; i < arrayOfString1.length; i++) {
            arrayOfString1[i] = arrayOfString2[i].split("-");
        }
        this.applyTabs(arrayOfString1);
    }

    final void updateTabVisibility() {
        // Both adapters are dropped first, so updateNewsAdapter, called below for the flash tab,
        // finds none attached and always attaches a new grid adapter.
        this.stockList.setAdapter(null);
        this.infoList.setAdapter(null);
        if ((this.tabConfig == null) || (this.tabConfig.length == 0))
            return;
        // Precondition: currentTabIndex lies within tabConfig.
        String tab = this.tabConfig[this.currentTabIndex][1];
        if (tab.equals(this.infoTabCode)) {
            this.bannerView.setVisibility(View.VISIBLE);
            this.infoList.setVisibility(View.GONE);
            this.stockList.setVisibility(View.GONE);
        } else if (tab.equals(this.stockTabCode)) {
            stockList.setDividerHeight(1);
            this.bannerView.setVisibility(View.GONE);
            this.infoList.setVisibility(View.GONE);
            this.stockList.setVisibility(View.VISIBLE);
            subscribed = true;
            // The data request is sent only when the shown tab is the one applyTabs recorded as
            // the stock tab.
            if ((this.stockTabIndex != -1)
                    && (currentTabIndex == stockTabIndex)) {
                loadStockPage();
            }
        } else if (tab.equals(this.flashTabCode)) {
            updateNewsAdapter();
            stockList.setDividerHeight(0);
            bannerView.setVisibility(View.GONE);
            infoList.setVisibility(View.GONE);
            stockList.setVisibility(View.VISIBLE);
        } else {
            this.infoList.setVisibility(View.VISIBLE);
            this.stockList.setVisibility(View.GONE);
            this.bannerView.setVisibility(View.GONE);
            // Codes that match none of the three known tabs are treated as info categories and
            // passed straight to the search.
            this.infoList.search(tab);
            infoList.setDividerHeight(1);
        }
    }

    final void updateStockAdapter() {
        // Acts only on the stock tab. The "yes"/"no" tag on stockList marks whether the attached
        // adapter may be reused: this class writes "no" each time it attaches one, and "yes"
        // forces a new attach.
        String tabType = this.tabConfig[currentTabIndex][1];
        if (tabType.equals(stockTabCode)) {
            HomeMyStockView.enabled = false;

            if (this.stockAdapter == null)
                this.stockAdapter = new StockViewAdapter<HomeMyStockView>(activity,
                        HomeMyStockView.class);

            stockAdapter.setItems(this.stockItems);
            // A null item list detaches the adapter instead of showing the old rows.
            if (this.stockItems == null) {
                stockList.setAdapter(null);
            } else if ((this.stockList.getAdapter() != null)
                    && (!this.stockList.getTag().equals("yes"))) {
                stockAdapter.notifyDataSetChanged();
            } else {
                stockList.setTag("no");
                stockList.setAdapter(this.stockAdapter);
            }
        }
    }

    final void updateNewsAdapter() {
        String strTabCode = tabConfig[currentTabIndex][1];

        boolean shouldSetAdapter = true;
        if (strTabCode.equals(flashTabCode)) {
            // A new grid adapter is created only when none is attached or the tag is "yes";
            // otherwise the attached adapter is left as it is.
            if ((stockList.getAdapter() == null) || stockList.getTag().equals("yes")) {
                shouldSetAdapter = true;
            }
            else {
                shouldSetAdapter = false;
            }

            if (shouldSetAdapter) {
                stockList.setTag("no");
                MarketTypeGridAdapter adapter = new MarketTypeGridAdapter(activity);
                stockList.setAdapter(adapter);
            }
        }
    }

    final void refreshViews() {
        // runOnUiThread runs the redraw at once when already on the UI thread and posts it there
        // otherwise, so quote callbacks can call this from any thread.
        this.activity.runOnUiThread(new RefreshViewsRunnable(this));
    }

    private void loadStockPage() {
        // The returned id is stored before the reply arrives, so onNetworkEvent can match the 1039
        // response to this request.
        this.requestEventId = this.stockList.requestData(this.handler);
        refreshViews();
    }

    @Override
    public List<CodeInfo> getCodeInfos() {
        // Codes are cached only while no stock tab exists; with a stock tab they are read again
        // from stockList on each call.
        if ((stockCodes == null) || (this.stockTabIndex != -1))
            stockCodes = this.stockList.getCodes();
        return stockCodes;
    }

    @Override
    public void initData() {
        loadTabConfig();
    }

    @Override
    public void createView(ViewGroup paramViewGroup) {
        style = styleProvider.createPage(2);
        LayoutInflater localLayoutInflater = LayoutInflater
                .from(activity);
        // With attachToRoot true, inflate returns paramViewGroup itself, so the cast requires the
        // container to be a LinearLayout.
        LinearLayout view = (LinearLayout) localLayoutInflater.inflate(
                R.layout.home_news_layout, paramViewGroup, true);
        stockList = (IndexStockListView) view.findViewById(R.id.list);
        stockList.getLayoutParams();
        infoList = (InfoSerialsListView) view.findViewById(R.id.infolist);
        infoList.getLayoutParams();
        stockList.setTextFilterEnabled(false);
        stockList.requestFocus();
        stockList.requestFocusFromTouch();
        stockList.setPadding(0, 0, 0, 0);
        infoList.setPadding(0, 0, 0, 0);
        stockList.setOnItemClickListener(this.itemClickListener);
        stockList.setListener(new NewsStockCallback(this));
        bannerView = (AEStyle) view.findViewById(R.id.pingan);
        tabView = (HsTabView4NinePatch) view.findViewById(R.id.tabview);
        tabView.setSeparatorRes(R.drawable.home_tab_line);
        tabView.setBackgrounds(R.drawable.tabview_selector_left,
                R.drawable.tabview_selector_middle,
                R.drawable.tabview_selector_right);
        tabView.setIconRes(R.drawable.s_home_tab_l_highlighted,
                R.drawable.s_home_tab_c_highlighted,
                R.drawable.s_home_tab_r_highlighted);
        Resources res = paramViewGroup.getResources();
        // The normal tab text color is read here and used by applyTabs, which is why tabs must be
        // built after createView.
        tabNormalColor = res.getColor(R.color.tab_normal_btn_color);
    }

    @Override
    public void onAutoPush(QuoteRtdAutoPacket paramQuoteDataPacket) {
        // Each item whose code the packet accepts gets the new price and a cleared change percent.
        // refreshViews runs once after the loop, and nothing runs when stockItems is null.
        if (stockItems != null) {

            Iterator<StockQuote> arg3 = stockItems.iterator();
            do {
                boolean hasNext = arg3.hasNext();
                if (!hasNext) {
                    refreshViews();
                    return;
                }
                StockQuote itqm = arg3.next();
                if (paramQuoteDataPacket.setAnsCodeInfo(itqm.getCodeInfo())) {
                    itqm.setPrice(paramQuoteDataPacket.getNewPrice());
                    itqm.setChangePercent(null);
                }
            } while (true);
        }
    }

    @Override
    public void onNetworkEvent(INetworkEvent paramINetworkEvent) {
        // Return code 1 is handled as an error: only its message is shown and no data is read.
        if (paramINetworkEvent.getReturnCode() == 1) {
            String errMsg = paramINetworkEvent.getErrorInfo();
            LicenseUtil.showToast(errMsg);
        } else {
            switch (paramINetworkEvent.getFunctionId()) {
                default:
                    return;
                case 1039:
                    // Example: with requestEventId 5, an event id of 7 is dropped, while 5 or 0 is
                    // processed.
                    if ((this.requestEventId != paramINetworkEvent.getEventId())
                            && (paramINetworkEvent.getEventId() != 0)) {
                        return;
                    }

                    byte[] paramINetworkEvent1 = paramINetworkEvent
                            .getMessageBody();

                    if (paramINetworkEvent1 == null)
                        return;
                    QuoteFieldsPacket fieldPacket = new QuoteFieldsPacket(
                            paramINetworkEvent1);

                    if (stockItems == null)
                        return;
                    // Name, previous close and price are copied to each matching item, then the
                    // views are redrawn once.
                    Iterator<StockQuote> arg1 = stockItems.iterator();
                    do {
                        boolean hasNext = arg1.hasNext();
                        if (!hasNext) {
                            refreshViews();
                            return;
                        }
                        StockQuote itqm1 = arg1.next();
                        if (fieldPacket.setAnsCodeInfo(itqm1.getCodeInfo())) {
                            itqm1.setName(fieldPacket.getStockName());
                            itqm1.setPrevClose(fieldPacket.getPreClosePrice());
                            itqm1.setPrice(fieldPacket.getNewPrice());
                            itqm1.setChangePercent(null);
                        }
                    } while (true);
                case 36862:
                    QuoteComboPacket quoteComboPacket = new QuoteComboPacket(
                            paramINetworkEvent.getMessageBody());
                    
                    if ((quoteComboPacket == null)
                            || (quoteComboPacket.getAnsDataObj() == null))
                        return;
                    // The factory converts each sub-packet of the combo; only field packets change
                    // items, and trend packets are skipped.
                    int ansSize = quoteComboPacket.getAnsSize();
                    int count = 0;
                    while (true) {
                        if (count >= ansSize)
                            return;
                        QuotePacket localQuotePacket = QuoteReponsePacketFactory
                                .getQuotePacket(quoteComboPacket.getAnsPacket(count));

                        if ((localQuotePacket instanceof QuoteFieldsPacket)) {
                            // A null stockItems ends the whole combo, not just this sub-packet,
                            // because this break leaves the outer loop.
                            if (stockItems == null)
                                break;
                            QuoteFieldsPacket localQuoteFieldsPacket = (QuoteFieldsPacket) localQuotePacket;
                            Iterator<StockQuote> arg2 = stockItems
                                    .iterator();
                            do {
                                boolean hasNext = arg2.hasNext();
                                if (!hasNext) {
                                    // This break only ends the item loop, so processing goes on
                                    // with the next sub-packet, and the views are redrawn once per
                                    // field packet.
                                    refreshViews();
                                    break;
                                }
                                StockQuote itqm2 = arg2.next();

                                if (localQuoteFieldsPacket
                                        .setAnsCodeInfo(itqm2.getCodeInfo())) {
                                    itqm2.setName(localQuoteFieldsPacket
                                            .getStockName());
                                    itqm2.setPrevClose(localQuoteFieldsPacket
                                            .getPreClosePrice());
                                    itqm2.setPrice(localQuoteFieldsPacket
                                            .getNewPrice());
                                    itqm2.setChangePercent(null);
                                }
                            } while (true);
                        }

                        if ((localQuotePacket instanceof QuoteTrendPacket)) {
                        } else if ((localQuotePacket instanceof QuoteLeadTrendPacket)) {

                        }
                        count++;
                    }
            }
        }
    }

    @Override
    public void onPause() {
        // Registration with QuoteRegistry follows the card's pause and resume, but only after the
        // stock tab has been shown once.
        if (this.subscribed)
            QuoteRegistry.unregister(this);
    }

    @Override
    public void onResume() {
        // The current tab is reapplied first, which for the stock tab also sends a new data
        // request, and registration follows.
        updateTabVisibility();
        if (this.subscribed)
            QuoteRegistry.register(this);
    }
}
