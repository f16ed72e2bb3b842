/*
 * Provides the A/H comparison list as an embeddable FrameLayout. Both constructors inflate the
 * comparison layout and bind the list, adapter, notice and column headers. requestData shows
 * progress on the hosting AbstractActivity, asks for pageSize + 1 rows starting at offset, and
 * stores the returned value in lastResult; replies arrive through handler. buildItems pairs
 * aPrices and hPrices by index and posts AHListRefresher to apply the rows. Static accessors
 * expose offset, pageSize, loading, lastResult, itemList and listView to code outside the class.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.widget.MovePageListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AHItemClickListener;
import unnamed.AHListRefresher;
import unnamed.AHPageMoveListener;
import unnamed.AHViewHandler;
import unnamed.AhComparisonItem;
import unnamed.AhListAdapter;
import unnamed.AhListItemView;
import unnamed.StockQuote;
import unnamed.TradeQuoteRequests;

/**
 * A对照H
 *
 */
public class AHView extends FrameLayout {

    public AhListAdapter adapter;
    private boolean firstLoad = true;

    public List<StockQuote> aPrices = new ArrayList<StockQuote>();
    public List<StockQuote> hPrices = new ArrayList<StockQuote>();
    private List<AhComparisonItem> itemList;
    private MovePageListView listView;
    /**
     * Start row of the current page; in this class it changes only through increaseOffset and
     * decreaseOffset, whose compound assignment narrows the result back to short.
     */
    private short offset = 0;
    private short pageSize = 20;
    public TextView noticeView;
    public Handler handler = new AHViewHandler(this);
    private int lastResult;
    private boolean loading;

    public AHView(Context context) {
        super(context);
        initView();
    }

    public AHView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public static short getOffset(AHView view) {
        return view.offset;
    }

    public static short decreaseOffset(AHView view, int delta) {
        return view.offset -= delta;
    }

    public static void toast(AHView view, String text) {
        view.showToast(text);
    }

    private void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the flag and returns the same value that was passed in.
     */
    public static boolean setLoading(AHView view, boolean loading) {
        view.loading = loading;
        return loading;
    }

    public static short getPageSize(AHView view) {
        return view.pageSize;
    }

    public static short increaseOffset(AHView view, int delta) {
        return view.offset += delta;
    }

    public static boolean isLoading(AHView view) {
        return view.loading;
    }

    public static int getLastResult(AHView view) {
        return view.lastResult;
    }

    public static List getItemList(AHView view) {
        return view.itemList;
    }

    public static MovePageListView getListView(AHView view) {
        return view.listView;
    }

    private void initView() {
        inflate(getContext(), R.layout.quote_hk_ah_activity, this);
        bindViews();

    }

    private void bindViews() {
        listView = (MovePageListView) findViewById(R.id.list);
        // Page moves on the list are routed to AHPageMoveListener, which receives this view.
        listView.setPageCallback(new AHPageMoveListener(this));
        adapter = new AhListAdapter(getContext());

        noticeView = (TextView) findViewById(R.id.yijia_notice);
        noticeView.setText("*注：比价=H股价*0.8563/A股价15分钟延迟行情");
        ((TextView) findViewById(R.id.yijia_tv)).setText("比价");
        ((TextView) findViewById(R.id.h_tv)).setText("H股报价(港元)");
        ((TextView) findViewById(R.id.a_tv)).setText("A股报价(人民币)");

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AHItemClickListener(this));
    }

    public void requestData() {
        // Reads the static value on AHActivity, so the exchange query is skipped here as well once
        // it is no longer -1.
        if (AHActivity.refreshInterval == -1) {
            TradeQuoteRequests.queryMoneyExchange(handler);
        }

        ((AbstractActivity) getContext()).showProgress();
        // The cast above needs the view to be hosted by an AbstractActivity; one more row than
        // pageSize is asked for, so 21 with the default 20.
        lastResult = TradeQuoteRequests.querySimpleAh(handler,
                offset, (short) (pageSize + 1));
    }

    public void buildItems() {
        if (firstLoad) {
            firstLoad = false;
        }


        // Row count is the smaller list size: with 21 A quotes and 20 H quotes, 20 rows are built.
        int minSize = aPrices.size();
        int hsize = hPrices.size();
        if (minSize >= hsize) {
            minSize = hsize;
        }

        itemList = new ArrayList<AhComparisonItem>();
        final AhListItemView item = new AhListItemView(getContext());
        AhComparisonItem ahItem;
        for (int i = 0; i < minSize; i++) {
            ahItem = new AhComparisonItem();
            ahItem.updateFromQuotes((StockQuote) aPrices.get(i),
                    (StockQuote) hPrices.get(i));
            item.setItem(ahItem);
            itemList.add(ahItem);
        }

        // The rows are built here but applied by AHListRefresher, which post queues to run on the
        // view's UI thread.
        post(new AHListRefresher(this));
    }

}
