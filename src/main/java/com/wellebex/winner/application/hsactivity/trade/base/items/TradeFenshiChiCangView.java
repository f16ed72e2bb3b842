/*
 * Builds a panel that switches between a fenshi chart and a chiCang panel holding a list, using
 * two image-button tabs. Construction inflates the layout, wires the listeners and starts in
 * chiCang mode. Entering chiCang mode sends a stock-holding query through TradeQuoteRequests, with
 * a PositionHandler built on this view as its callback. Touches on the chart, the chiCang layout
 * and the list go to FenshiTouchListener instances; handleTouch passes them to one shared
 * GestureDetector only while TradeConstants.gestureEnabled is set. Static accessors expose the
 * private widgets to code outside the class, and postQuery hands a query to a QueryPostTask posted
 * on this view.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import unnamed.ChiCangAdapter;
import unnamed.FenshiGestureListener;
import unnamed.FenshiTouchListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.PositionHandler;
import unnamed.QueryPostTask;
import unnamed.LicenseUtil;
import unnamed.TabClickListener2;
import unnamed.TradeConstants;
import unnamed.TradeQuoteRequests;

public class TradeFenshiChiCangView extends LinearLayout{
    private ImageButton fenshiTab, chiCangTab;
    private TextView[] tabViews;
    private ListView chiCangListView;
    private LinearLayout chiCangLayout;
    private ChiCangAdapter adapter;
    private TradeFenshiView fenshiView;
    /**
     * One callback instance per view; every chiCang request passes this same object to
     * queryStockHolding.
     */
    private NetworkListener callback = new PositionHandler(this);
    private View.OnClickListener tabClickListener = new TabClickListener2(this);
    /**
     * Held so initViews can build gestureDetector from it; protected, so subclasses can replace it
     * before construction finishes only through their own field setup.
     */
    protected GestureDetector.OnGestureListener gestureListener = new FenshiGestureListener(this);
    protected GestureDetector gestureDetector;

    public TradeFenshiChiCangView(Context context, AttributeSet attrs){
        super(context, attrs);
        // Field initializers have already run once super returns, so the click listener and
        // callback exist before initViews wires them.
        initViews();
    }

    public static ImageButton getFenshiTab(TradeFenshiChiCangView view) {
        return view.fenshiTab;
    }

    private void initViews(){
        // Full width, height wrapping the content, and a layout weight of 0.
        LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        setLayoutParams(layoutParams);
        // Inflation attaches the layout's children to this view. The lookups below use their
        // results without null checks, so each id must exist in that layout.
        View.inflate(getContext(), R.layout.trade_chicang_fenshi_item, this);
        fenshiTab = (ImageButton) findViewById(R.id.fenshi_tab);
        fenshiTab.setOnClickListener(tabClickListener);
        chiCangTab = (ImageButton) findViewById(R.id.chicang_tab);
        chiCangTab.setOnClickListener(tabClickListener);
        chiCangListView = (ListView) findViewById(R.id.chicang_lie_biao);
        chiCangLayout = (LinearLayout) findViewById(R.id.chicang_linearlayout);
        // Fixed order: left, center, right. getTabViews returns this same array.
        this.tabViews = new TextView[3];
        this.tabViews[0] = (TextView) findViewById(R.id.leftview);
        this.tabViews[1] = (TextView) findViewById(R.id.centerview);
        this.tabViews[2] = (TextView) findViewById(R.id.rightview);
        fenshiView = (TradeFenshiView) findViewById(R.id.fenshi_view);
        // Each of the three views gets its own FenshiTouchListener, all bound to this view.
        fenshiView.setOnTouchListener(new FenshiTouchListener(this));
        chiCangLayout.setOnTouchListener(new FenshiTouchListener(this));
        chiCangListView.setOnTouchListener(new FenshiTouchListener(this));
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        // Starting in chiCang mode means constructing the view already sends a holdings request.
        applyChiCangMode();
    }

    public static void showFenshiTab(TradeFenshiChiCangView view){
        view.applyFenshiMode();
    }

    private void applyFenshiMode(){
        chiCangLayout.setVisibility(View.GONE);
        fenshiView.setVisibility(View.VISIBLE);
        fenshiTab.setBackgroundResource(R.drawable.btn_radio_on);
        chiCangTab.setBackgroundResource(R.drawable.btn_radio_off);
    }

    public static void showChiCangTab(TradeFenshiChiCangView view){
        view.applyChiCangMode();
    }

    /**
     * Each switch into chiCang mode sends a fresh request, so returning to this tab refreshes the
     * holdings.
     */
    private void applyChiCangMode(){
        chiCangLayout.setVisibility(View.VISIBLE);
        fenshiView.setVisibility(View.GONE);
        fenshiTab.setBackgroundResource(R.drawable.btn_radio_off);
        chiCangTab.setBackgroundResource(R.drawable.btn_radio_on);
        requestChiCang();
    }

    public static TextView[] getTabViews(TradeFenshiChiCangView view) {
        return view.tabViews;
    }

    public static ListView getChiCangListView(TradeFenshiChiCangView view) {
        return view.chiCangListView;
    }

    public static ChiCangAdapter getAdapter(TradeFenshiChiCangView view) {
        return view.adapter;
    }

    protected void requestChiCang() {
        int entrustStyle;
        int transPattern;
        // With no current account the style defaults to 1, which leads to the false flag below.
        if(WinnerApplication.getInstance().getDataHandler().getCurrentAccount() != null){
            entrustStyle = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getEntrustWay().getType();
        }else{
            entrustStyle = 1;
        }
        // For example, entrust-way type 3 gives transPattern 1 and passes true. Type 1, or no
        // account at all, gives 0 and passes false.
        if(entrustStyle == 3){
            transPattern = 1;
        }else{
            transPattern = 0;
        }
        TradeQuoteRequests.queryStockHolding(callback, null, transPattern == 1);
    }

    public void postQuery(TradeQuery query) {
        // The task runs later on the view's UI message queue, not inside this call.
        post(new QueryPostTask(this, query));
    }

    public void showMessage(String text) {
        LicenseUtil.showToast(text);
    }

    public boolean handleTouch(View v, MotionEvent event) {
        // Returns false when gestures are off or no detector exists, so the touch is left
        // unconsumed.
        if (TradeConstants.gestureEnabled && gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return false;
        }
    }
}
