/*
 * Stacks a fenshi chart and a five-price info view with two tabs, keeping one panel visible at a
 * time. onInterceptTouchEvent takes every touch from the children. onTouchEvent then feeds each
 * event to a GestureDetector and a VelocityTracker, and forwards chosen events by hand: to
 * whichever tab contains the raw screen point, and to the five-price view. A release with
 * horizontal speed over 100 px/s and a drag offset over 18 swaps the panels. dragOffset is changed
 * from outside through the static setter, and this class reads it and resets it to zero on each
 * release. The update methods send quote packets to the child that displays them.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.stockwinner.hxzq.R;

import unnamed.FivePriceData;
import unnamed.FivePriceGestureListener;
import unnamed.FivePriceTabClickListener;
import unnamed.StockQuote;

public class TradeFenshiFivePriceView extends LinearLayout {
    private static final int MODE_FENSHI = 0;
    private static final int MODE_FIVEPRICE = 1;
    /**
     * 2 * 9 = 18 pixels; a release swaps panels only when the recorded drag offset is strictly
     * greater.
     */
    private static final int MIN_DRAG_OFFSET = 2 * 9;
    /**
     * In pixels per second, because the velocity is computed with units of 1000 ms.
     */
    private static final int VELOCITY = 100;
    /**
     * -1 only until initViews runs; each show method then stores its mode here.
     */
    private byte curMode = -1;
    private ImageButton fenshiTab, fivePriceTab;
    private TradeFenshiView fenshiView;
    private FivePriceInfoView fivePriceView;
    /**
     * Created during field initialization, with a listener bound to this view, so it already
     * exists when the first touch arrives.
     */
    private GestureDetector gestureDetector = new GestureDetector(new FivePriceGestureListener(this));
    private View.OnClickListener tabClickListener = new FivePriceTabClickListener(this);
    /**
     * A private copy of the latest down event, owned and recycled by this view. Whether it is null
     * decides how release and cancel are routed.
     */
    MotionEvent lastDownEvent;
    /**
     * Obtained lazily on the first event of a gesture and recycled on release.
     */
    VelocityTracker velocityTracker;
    private int dragOffset = 0;

    public TradeFenshiFivePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public static int getDragOffset(TradeFenshiFivePriceView view) {
        return view.dragOffset;
    }

    /**
     * Returns the stored value so a caller can assign and use it in one expression.
     */
    public static int setDragOffset(TradeFenshiFivePriceView view, int dragOffset) {
        view.dragOffset = dragOffset;
        return dragOffset;
    }

    public static ImageButton getFenshiTab(TradeFenshiFivePriceView view) {
        return view.fenshiTab;
    }

    private void initViews() {
        LayoutParams layoutParams = new
                LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0);
        setLayoutParams(layoutParams);
        View.inflate(getContext(), R.layout.trade_fenshi_five_price_item, this);
        fenshiTab = (ImageButton) findViewById(R.id.fenshi_tab);
        fenshiTab.setOnClickListener(tabClickListener);
        fivePriceTab = (ImageButton) findViewById(R.id.five_price_tab);
        fivePriceTab.setOnClickListener(tabClickListener);
        fivePriceView = (FivePriceInfoView) findViewById(R.id.five_price_view);
        fenshiView = (TradeFenshiView) findViewById(R.id.fenshi_view);
        // Five-price is the initial panel.
        showFivePriceMode();
    }

    public void showFenshiMode() {
        curMode = MODE_FENSHI;
        fivePriceView.setVisibility(View.GONE);
        fenshiView.setVisibility(View.VISIBLE);
        // In this mode the fenshi tab gets btn_radio_off and the five-price tab btn_radio_on;
        // showFivePriceMode sets the opposite pair.
        fenshiTab.setBackgroundResource(R.drawable.btn_radio_off);
        fivePriceTab.setBackgroundResource(R.drawable.btn_radio_on);
    }

    public void setScale(float xScale) {
        // The chart treats the value as its current price and recomputes change and percent from
        // its own prevClose.
        fenshiView.setCurrentPrice(xScale);
    }

    public void updateRealTime(QuoteRealTimePacket packet, StockQuote stock) {
        // Each real-time update clears the deep background that setFivePriceEnabled may have set.
        fivePriceView.setDeepBackground(false);
        fivePriceView.onRealTimeUpdate(stock, packet);
    }

    public void updateTrend(QuoteTrendPacket packet, StockQuote stock) {
        fenshiView.setTrendData(packet, stock);
    }

    public void updateFivePrice(FivePriceData priceData) {
        fivePriceView.setPresenter(priceData);
    }

    public void setFivePriceEnabled(boolean enabled) {
        fivePriceView.setDeepBackground(enabled);
    }

    /**
     * Tests a point in screen coordinates against the view's on-screen box, edges included. For
     * example, a view at (10,20) that is 50 by 30 accepts x from 10 to 60 and y from 20 to 50.
     * Callers pass raw screen coordinates.
     */
    protected boolean isPointInView(float x, float y, View view) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        return x >= viewLocation[0] && x <= viewLocation[0] + view.getRight() - view.getLeft() &&
                y >= viewLocation[1] && y <= viewLocation[1] + (view.getBottom() - view.getTop());
    }

    public void showFivePriceMode() {
        curMode = MODE_FIVEPRICE;
        fivePriceView.setVisibility(View.VISIBLE);
        fenshiView.setVisibility(View.GONE);
        fenshiTab.setBackgroundResource(R.drawable.btn_radio_on);
        fivePriceTab.setBackgroundResource(R.drawable.btn_radio_off);
    }

    public void refreshAll() {
        // Resets the chart to its zero data and the five-price view to its reset state in one
        // call.
        fenshiView.clearData();
        fivePriceView.onReset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming every sequence means children see only the events that onTouchEvent forwards to
        // them explicitly.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        boolean handled;
        // The detector sees every event, including those later forwarded to children.
        gestureDetector.onTouchEvent(event);
        float x;
        float y;
        velocityTracker.addMovement(event);
        // 0 to 4 are the MotionEvent constants for down, up, move, cancel and outside. getAction
        // keeps pointer-index bits, so secondary-pointer actions fall to default.
        switch (event.getAction()) {
            case 0:
                if (lastDownEvent != null) {
                    lastDownEvent.recycle();
                }
                // A copy is needed because the framework may recycle the original after dispatch;
                // the previous copy is recycled first so none leak.
                lastDownEvent = MotionEvent.obtain(event);
                x = event.getRawX();
                y = event.getRawY();
                if (fivePriceView.getVisibility() == View.VISIBLE) {
                    fivePriceView.dispatchTouchEvent(event);
                }
                // Only the first tab whose on-screen box contains the raw point gets the event.
                if (isPointInView(x, y, fenshiTab)) {
                    fenshiTab.dispatchTouchEvent(event);
                } else if (isPointInView(x, y, fivePriceTab)) {
                    fivePriceTab.dispatchTouchEvent(event);
                }
                handled = true;
                break;
            case 1:
                // The offset is captured, then zeroed, so the next gesture starts from 0.
                int lastDragOffset = dragOffset;
                dragOffset = 0;
                velocityTracker.computeCurrentVelocity(1000);
                float xVal = velocityTracker.getXVelocity();
                // The tracker is released on each release, and the next event obtains a new one.
                velocityTracker.recycle();
                velocityTracker = null;
                x = event.getRawX();
                y = event.getRawY();
                // Forwarding the release to the tab under the finger completes its press and
                // click.
                if (isPointInView(x, y, fenshiTab)) {
                    fenshiTab.dispatchTouchEvent(event);
                } else if (isPointInView(x, y, fivePriceTab)) {
                    fivePriceTab.dispatchTouchEvent(event);
                }
                // Example: xVal -250 and lastDragOffset 30 give 250 > 100 and 30 > 18, so the
                // visible panel flips. An offset of exactly 18 does not flip it. The release also
                // goes to fivePriceView first so that view ends its own press.
                if (Math.abs(xVal) > VELOCITY && lastDragOffset > MIN_DRAG_OFFSET) {
                    fivePriceView.dispatchTouchEvent(event);
                    if (fivePriceView.getVisibility() == View.VISIBLE) {
                        showFenshiMode();
                    } else {
                        showFivePriceMode();
                    }
                    handled = true;
                    break;
                } else if (lastDownEvent == null || fivePriceView.getVisibility() != View.VISIBLE) {
                    handled = super.onTouchEvent(event);
                    break;
                } else {
                    // The release goes to the five-price view, and then the stored down is
                    // recycled.
                    fivePriceView.dispatchTouchEvent(event);
                    lastDownEvent.recycle();
                    lastDownEvent = null;
                    handled = true;
                    break;
                }
            case 2:
                handled = super.onTouchEvent(event);
                break;
            case 3:
                // Cancel goes only to the five-price view when it is visible and a down is stored.
                // Otherwise it goes to the tab under the point, then to default handling.
                if (lastDownEvent != null && fivePriceView.getVisibility() == View.VISIBLE) {
                    fivePriceView.dispatchTouchEvent(event);
                    handled = true;
                    break;
                }
                x = event.getRawX();
                y = event.getRawY();
                if (isPointInView(x, y, fenshiTab)) {
                    fenshiTab.dispatchTouchEvent(event);
                } else if (isPointInView(x, y, fivePriceTab)) {
                    fivePriceTab.dispatchTouchEvent(event);
                }
                handled = super.onTouchEvent(event);
                break;
            case 4:
                handled = super.onTouchEvent(event);
                break;
            default:
                handled = super.onTouchEvent(event);
                break;
        }
        return handled;
    }
}
