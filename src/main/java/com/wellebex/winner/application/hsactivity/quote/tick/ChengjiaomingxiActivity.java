/*
 * Shows a tick-by-tick trade list for the current stock, with a time field, a query button and a
 * latest button. A click sets queryMode (1 for latest, 2 for from a chosen time), which also sets
 * the chart's display mode and recomputes pageOffset, the number of rows that fill one screen.
 * requestData then subscribes tick data, and the replies go to handler. In query mode the typed
 * HH:mm is turned into a trading-minute position using the session open and close times. The first
 * request is made when the window attaches and is made again on each later resume; the static
 * accessors at the end hand private state to the handler and listeners.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.StockQuote;
import unnamed.TradeQuoteRequests;
import unnamed.ActivityNavigator;
import unnamed.QuoteViewCallback;
import unnamed.TickDetailHandler;
import unnamed.TimeSetListener;
import unnamed.ChartTouchListener;
import unnamed.TickDetailPageListener;

public class ChengjiaomingxiActivity extends AbstractStockActivity implements View.OnClickListener {
    private Button recentButton;
    private Button queryButton;
    private String timeFormat = "HH:mm";
    private EditText startTimeEdit;
    private ChengjiaomingxiView chartView;
    private QuoteViewCallback headView;

    /**
     * Offset sent with query-mode requests; reset to 0 before each query and moved by
     * addScrollOffset and subtractScrollOffset.
     */
    private short scrollOffset;
    /**
     * 1 for the latest ticks, 2 for ticks from the chosen time; read by updateVisibleRowCount and
     * requestData.
     */
    private byte queryMode;
    /**
     * Rows per screen across all chart columns; each request asks for pageOffset + 1 records.
     */
    private int pageOffset;
    /**
     * Passed to the head view and to every subscribe call; onResume replaces it with a new empty
     * list.
     */
    private ArrayList<Byte> tickList;
    public Handler handler = new TickDetailHandler(this);

    @Override
    protected boolean isPageSwitchAllowed() {
        return false;
    }

    @Override
    protected void onStockSelected(StockQuote stock) {
        ActivityNavigator.openTick(this, stock);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setContentView(R.layout.quote_tick_activity);
        initViews();
    }

    @Override
    protected void onStockSwitched(StockQuote stock) {
        ActivityNavigator.openTick(this, stock);
    }

    @Override
    protected TimePickerDialog.OnTimeSetListener createTimeSetListener() {
        return new TimeSetListener(this);
    }

    private void initViews() {

        headView = (QuoteViewCallback) findViewById(R.id.quote_colligate_head_view);
        chartView = (ChengjiaomingxiView) findViewById(R.id.chengjiaogmingxi_view);

        //初始化 默认时间
        startTimeEdit = (EditText) this.findViewById(R.id.ET_start_time);
        startTimeEdit.setOnClickListener(this);
        Calendar calendar = Calendar.getInstance();
        // The default start time is the current clock time, formatted as HH:mm in the default
        // locale.
        SimpleDateFormat fmt = new SimpleDateFormat(timeFormat);
        String curHour = fmt.format(calendar.getTime());
        // With no input type, tapping the field raises no soft keyboard; onClick opens the time
        // picker instead.
        startTimeEdit.setInputType(InputType.TYPE_NULL);
        startTimeEdit.setText(curHour);

        // 初始化 查询按钮
        queryButton = (Button) findViewById(R.id.BTN_trade_detail_query);
        // 初始化 最新按钮
        recentButton = (Button) findViewById(R.id.BTN_recent_trade_detail);
        queryButton.setOnClickListener(this);
        recentButton.setOnClickListener(this);

        // Latest mode is the default, so the first request made on attach loads the newest ticks.
        setQueryMode((byte) 1);
        initGestureDetector();
        chartView.setOnTouchListener(new ChartTouchListener(this));
        chartView.setListener(new TickDetailPageListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ET_start_time:
                //设置editText为当前活动editText
                dateInput = (EditText) v;
                //弹出时间选择框
                showDialog(8);
                break;
            case R.id.BTN_trade_detail_query:
                // The mode is set before requesting so that pageOffset and the chart layout match
                // the query layout.
                setQueryMode((byte) 2);
                requestData();
                break;
            case R.id.BTN_recent_trade_detail:
                setQueryMode((byte) 1);
                requestData();
                break;
            default:
                break;

        }
    }

    /**
     * Works out rows per screen as the view height divided by row height, times the column count
     * for the mode. Before layout the height is 0, so the display height is used instead. Example:
     * height 800 and row height 40 give 20 rows, so mode 1 gives 40 and mode 2 gives 60; any other
     * mode gives 0.
     */
    private void updateVisibleRowCount() {
        if (chartView != null) {
            int height = chartView.getHeight();
            if (height == 0) {
                height = getWindowManager().getDefaultDisplay().getHeight();
            }
            int rows = height / chartView.getRowHeight();
            int n;
            if (1 == queryMode) {
                n = 2;
            } else if (2 == queryMode) {
                n = 3;
            } else {
                n = 0;
            }
            pageOffset = rows * n;
            chartView.setVisibleRowCount(pageOffset);
        }
    }

    /**
     * The chart's mode must be set before updateVisibleRowCount, which reads queryMode to pick the column
     * count.
     */
    private void setQueryMode(byte mode) {
        // queryMode must be stored before updateVisibleRowCount runs, because that method reads
        // it.
        queryMode = mode;
        chartView.setDisplayMode(mode);
        updateVisibleRowCount();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume starts with an empty tick list and gives that list to the head view before
        // any new request.
        resetTickList();
        // dataRequested stays false until onAttachedToWindow has run, so only later resumes make
        // the request here.
        if (this.dataRequested) {
            Log.d("ChengjiaomingxiActivity", "onResume  requestData()");
            requestData();
        }

    }

    private void resetTickList() {
        tickList = new ArrayList<Byte>();
        if (headView != null) {
            headView.onFlagsUpdate(currentStock, tickList);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        headView.onReset();
    }

    private boolean dataRequested = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestData();
        Log.d("ChengjiaomingxiActivity", "onAttachedToWindow  requestData()");
        dataRequested = true;

    }

    /**
     * Latest mode passes -1 for both position and offset. Query mode first clears the chart,
     * including its page history, and restarts scrollOffset at 0, so results do not mix with an
     * earlier query.
     */
    private void requestData() {
        showProgress();
        if (1 == queryMode) {
            TradeQuoteRequests.subscribeTickData(currentStock.getCodeInfo(), tickList, pageOffset + 1, null, handler, (short) -1, (short) -1);
        } else {
            chartView.clearAll();
            scrollOffset = 0;
            // timeToPosition returns -1 when the text is not in the form hour:minute, and that
            // value is sent as is.
            TradeQuoteRequests.subscribeTickData(currentStock.getCodeInfo(), tickList, pageOffset + 1, null, handler, (short) timeToPosition(startTimeEdit.getText().toString()), scrollOffset);
        }
    }

    // 将HH:mm换算为交易时段内的分钟序号
    private int timeToPosition(String time) {
        // Walks the sessions in order, with tmpPosition holding the minutes of the sessions
        // already passed. Example with sessions 570–690 and 780–900: "10:00" (600) gives
        // 600-570+0+1 = 31. "12:00" (720) falls in the gap, so it gives 120+1 = 121. "16:00" (960)
        // is past the last close, so it gives 120+120+1 = 241. A time before the first open gives
        // 0.
        int position = 0;
        String[] numbers = time.split("\\:");

        if (numbers.length == 2) {
            // A part that is not a number makes parseInt throw NumberFormatException.
            int hour = Integer.parseInt(numbers[0]);
            int minute = Integer.parseInt(numbers[1]);
            int totalMinutes = hour * 60 + minute;

            List<SecuTypeTime> list = QuoteSimpleInitPacket.getInstance().getOpenCloseTime(currentStock.getCodeInfo().getCodeType());
            int tmpPosition = 0;
            int tmpCloseTime = 0;
            for (int i = 0; i < list.size(); i++) {
                SecuTypeTime typeTime = list.get(i);
                int openTime = typeTime.getOpenTime();
                int closeTime = typeTime.getCloseTime();

                if (i == 0 && totalMinutes < openTime) {
                    return position;
                } else if (totalMinutes >= openTime && totalMinutes <= closeTime) {
                    return totalMinutes - openTime + tmpPosition + 1;
                } else if (totalMinutes > tmpCloseTime && totalMinutes < openTime) {
                    return tmpPosition + 1;
                } else if (i == list.size() - 1 && totalMinutes > closeTime) {
                    return closeTime - openTime + tmpPosition + 1;
                }
                tmpCloseTime = closeTime;
                tmpPosition += closeTime - openTime;
            }
        }

        // This is reached when the text does not split into two parts, or when the session list is
        // empty.
        return -1;
    }

    /**
     * These static accessors let the handler, listeners and dialog callbacks read and change the
     * activity's private state.
     */
    public static ChengjiaomingxiView getChartView(ChengjiaomingxiActivity a) { return a.chartView; }
    public static QuoteViewCallback getHeadView(ChengjiaomingxiActivity a) { return a.headView; }
    public static EditText getStartTimeEdit(ChengjiaomingxiActivity a) { return a.startTimeEdit; }
    public static int getPageOffset(ChengjiaomingxiActivity a) { return a.pageOffset; }
    public static short getScrollOffset(ChengjiaomingxiActivity a) { return a.scrollOffset; }
    public static short addScrollOffset(ChengjiaomingxiActivity a, short n) { return a.scrollOffset += n; }
    public static short subtractScrollOffset(ChengjiaomingxiActivity a, short n) { return a.scrollOffset -= n; }
    public static ArrayList<Byte> getTickDataList(ChengjiaomingxiActivity a) { return a.tickList; }
    public static int getTimePosition(ChengjiaomingxiActivity a, String time) { return a.timeToPosition(time); }
    public static void refreshFromOutside(ChengjiaomingxiActivity a) { a.refreshStockTitle(); }
    public static GestureDetector getGestureDetector(ChengjiaomingxiActivity a) { return a.gestureDetector; }
}
