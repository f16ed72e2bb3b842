/*
 * Renders one stock's money-flow figures and DDX values and keeps them refreshed from the quote
 * network. initViews binds the layout and picks a display unit and divisor from the stock's kind.
 * Once the window is attached, and on each later resume, requestData2 subscribes to pushed quotes
 * and posts a combo fields/real-time request and a DDX query, with replies going to dataHandler.
 * Incoming money-flow and DDX packets are turned into runnables that run on the UI thread and fill
 * the text views, pie chart and inflow bars through the public static accessors. Amounts are
 * scaled by unitDivisor and colored by sign, with a small dead band around zero shown as white.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDDXQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMoneyFlowPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;

import java.util.ArrayList;

import unnamed.ActivityNavigator;
import unnamed.DdeMessageHandler;
import unnamed.DdxQueryResultTask;
import unnamed.MoneyFlowUpdater;
import unnamed.NetworkGateway;
import unnamed.QuoteNetworkListener;
import unnamed.QuoteViewCallback;
import unnamed.StockQuote;
import unnamed.LicenseUtil;

public class StockDDEActivity extends AbstractStockActivity {

    /**
     * Cast from the layout in initViews; it is given the field id list in initFieldIds and reset
     * whenever a new intent arrives.
     */
    private QuoteViewCallback colligateHeadView;
    public PieChartView pieChart;
    private TextView summaryInTitle;
    private TextView summaryOutTitle;
    private TextView summaryNetTitle;
    private TextView ddxUnitView;
    private TextView summaryInView;
    private TextView summaryOutView;
    private TextView summaryNetView;
    private TextView superInView;
    private TextView superOutView;
    private TextView superNetView;
    private TextView largeInView;
    private TextView largeOutView;
    private TextView largeNetView;
    private TextView middleInView;
    private TextView middleOutView;
    private TextView middleNetView;
    private TextView smallInView;
    private TextView smallOutView;
    private TextView smallNetView;
    /**
     * Four inflow bars, one per tier row; each gets its color and fill ratio only through
     * setInFlowProgress.
     */
    private InFlowView superNetInflowView;
    private InFlowView largeNetInflowView;
    private InFlowView middleNetInflowView;
    private InFlowView smallNetInflowView;
    private TableLayout ddxTable;
    private TextView ddxTodayView;
    private TextView ddxThreeView;
    private TextView ddxTenView;
    public int[] displayTypes = new int[] { 2, 3, 4, 5 };
    /**
     * Stays 1 until initViews replaces it with 100000000 or 10000, so any amount formatted before
     * initViews runs is shown unscaled.
     */
    private int unitDivisor = 1;
    /**
     * Set only after the first onAttachedToWindow, so the resume that precedes the first attach
     * sends no request and the attach sends it instead; later resumes request again.
     */
    private boolean hasRequestedData;
    /**
     * Rebuilt as a new empty list on every onResume and passed to the head view's onFlagsUpdate;
     * sendQuotePackets reads it, so initFieldIds must run before any request.
     */
    private ArrayList<Byte> fieldIds;
    /**
     * These are created per instance and hold a reference to this activity. Each subscribe sets
     * the listener as NetworkGateway's push listener, in place of the one before.
     */
    NetworkListener networkListener = new QuoteNetworkListener(this);
    /**
     * Shared reply target for both events posted in sendQuotePackets; it is built with this
     * activity, so it can reach the activity's state through the static accessors.
     */
    private Handler dataHandler = new DdeMessageHandler(this);

    /** 获取股票信息 */
    public static StockQuote getStockInfo(StockDDEActivity context) {
        return context.currentStock;
    }

    /**
     * This and the static methods that follow only read a private field or forward to a private
     * method of the given activity, adding no logic; the many getStockInfoFor variants all return
     * the same currentStock.
     */
    public static TextView getSummaryInView(StockDDEActivity context) {
        return context.summaryInView;
    }

    public static StockQuote getStockInfoForSummary(StockDDEActivity context) {
        return context.currentStock;
    }

    public static float getInAmountFor(StockDDEActivity context, QuoteMoneyFlowPacket packet) {
        return context.getInAmount(packet);
    }

    public static void setInAmountWithColorFor(StockDDEActivity context, TextView view, float amount) {
        context.setInAmountWithColor(view, amount);
    }

    public static TextView getSummaryOutView(StockDDEActivity context) {
        return context.summaryOutView;
    }

    public static StockQuote getStockInfoForFlow(StockDDEActivity context) {
        return context.currentStock;
    }

    public static float getOutAmountFor(StockDDEActivity context, QuoteMoneyFlowPacket packet) {
        return context.getOutAmount(packet);
    }

    public static void setOutAmountWithColorFor(StockDDEActivity context, TextView view, float amount) {
        context.setOutAmountWithColor(view, amount);
    }

    public static TextView getSummaryNetView(StockDDEActivity context) {
        return context.summaryNetView;
    }

    public static float getNetAmountFor(StockDDEActivity context, QuoteMoneyFlowPacket packet) {
        return context.getNetAmount(packet);
    }

    public static void setNetAmountWithColorFor(StockDDEActivity context, TextView view, float amount) {
        context.setNetAmountWithColor(view, amount);
    }

    public static StockQuote getStockInfoForPie(StockDDEActivity context) {
        return context.currentStock;
    }

    public static TextView getSuperInView(StockDDEActivity context) {
        return context.superInView;
    }

    public static void setAmountTextFor(StockDDEActivity context, TextView view, float amount) {
        context.setAmountText(view, amount);
    }

    public static void handleDdxQueryFor(StockDDEActivity context, QuoteDDXQueryPacket packet) {
        context.handleDdxQuery(packet);
    }

    public static void setInFlowProgressFor(StockDDEActivity context, InFlowView view, float amount, float totalAmount) {
        context.setInFlowProgress(view, amount, totalAmount);
    }

    public static void handleMoneyFlowFor(StockDDEActivity context, QuoteMoneyFlowPacket packet) {
        context.handleMoneyFlow(packet);
    }

    public static TextView getSuperOutView(StockDDEActivity context) {
        return context.superOutView;
    }

    public static TextView getSuperNetView(StockDDEActivity context) {
        return context.superNetView;
    }

    public static InFlowView getSuperNetInflowView(StockDDEActivity context) {
        return context.superNetInflowView;
    }

    public static TextView getLargeInView(StockDDEActivity context) {
        return context.largeInView;
    }

    public static TextView getLargeOutView(StockDDEActivity context) {
        return context.largeOutView;
    }

    public static TextView getLargeNetView(StockDDEActivity context) {
        return context.largeNetView;
    }

    public static InFlowView getLargeNetInflowView(StockDDEActivity context) {
        return context.largeNetInflowView;
    }

    public static TextView getMiddleInView(StockDDEActivity context) {
        return context.middleInView;
    }

    public static TextView getMiddleOutView(StockDDEActivity context) {
        return context.middleOutView;
    }

    public static TextView getMiddleNetView(StockDDEActivity context) {
        return context.middleNetView;
    }

    public static InFlowView getMiddleNetInflowView(StockDDEActivity context) {
        return context.middleNetInflowView;
    }

    public static TextView getSmallInView(StockDDEActivity context) {
        return context.smallInView;
    }

    public static TextView getSmallOutView(StockDDEActivity context) {
        return context.smallOutView;
    }

    public static TextView getSmallNetView(StockDDEActivity context) {
        return context.smallNetView;
    }

    public static InFlowView getSmallNetInflowView(StockDDEActivity context) {
        return context.smallNetInflowView;
    }

    public static StockQuote getStockInfoForDdx(StockDDEActivity context) {
        return context.currentStock;
    }

    public static TextView getDdxTodayView(StockDDEActivity context) {
        return context.ddxTodayView;
    }

    public static TextView getDdxThreeView(StockDDEActivity context) {
        return context.ddxThreeView;
    }

    public static TextView getDdxTenView(StockDDEActivity context) {
        return context.ddxTenView;
    }

    public static Handler getDataHandler(StockDDEActivity context) {
        return context.dataHandler;
    }

    public static StockQuote getStockInfoForDdxToday(StockDDEActivity context) {
        return context.currentStock;
    }

    public static StockQuote getStockInfoForDdxThree(StockDDEActivity context) {
        return context.currentStock;
    }

    public static StockQuote getStockInfoForLarge(StockDDEActivity context) {
        return context.currentStock;
    }

    public static StockQuote getStockInfoForLargeOut(StockDDEActivity context) {
        return context.currentStock;
    }

    public static StockQuote getStockInfoForLargeNet(StockDDEActivity context) {
        return context.currentStock;
    }

    public static StockQuote getStockInfoForMiddle(StockDDEActivity context) {
        return context.currentStock;
    }

    public static QuoteViewCallback getColligateHeadView(StockDDEActivity context) {
        return context.colligateHeadView;
    }

    /**
     * Refreshes only the title through refreshStockTitle; it posts no packets.
     */
    public static void refreshDataFor(StockDDEActivity QuoteStockDDEActivity) {
        QuoteStockDDEActivity.refreshStockTitle();
    }

    /**
     * Uses a dead band of plus or minus 0.00001, so small float noise reads as zero: for example,
     * -0.5 gives green, 0.000005 gives white and 2.0 gives red.
     */
    public int getColorForValue(float value) {
        if (value < -0.00001) {
            return getResources().getColor(R.color.green);
        } else if (value > 0.00001) {
            return getResources().getColor(R.color.red);
        } else {
            return getResources().getColor(R.color.white);
        }
    }

    /**
     * A fresh list on each call discards ids gathered earlier; when the head view is missing, the
     * list stays empty and only the field appended in sendQuotePackets is requested.
     */
    private void initFieldIds() {
        fieldIds = new ArrayList<Byte>();
        if (colligateHeadView != null) {
            colligateHeadView.onFlagsUpdate(currentStock, fieldIds);
        }
    }

    @Override
    protected boolean isPageSwitchAllowed() {
        return false;
    }

    @Override
    protected void onStockSelected(StockQuote stock) {
        // Selecting another stock opens the same screen for it through ActivityNavigator, not by
        // reloading in place.
        ActivityNavigator.openDde((Context) StockDDEActivity.this, stock);
    }

    @Override
    public void initViews(Bundle bundle) {
        // The base setup runs first; setContentView must come before every findViewById, and each
        // cast throws ClassCastException if the layout holds a different view type at that id.
        super.initViews(bundle);
        setContentView(R.layout.quote_stock_dde_activity);
        colligateHeadView = (QuoteViewCallback) findViewById(R.id.quote_colligate_head_view);
        pieChart = (PieChartView) findViewById(R.id.piechart);
        summaryInTitle = (TextView) findViewById(R.id.summary_in_title);
        summaryOutTitle = (TextView) findViewById(R.id.summary_out_title);
        summaryNetTitle = (TextView) findViewById(R.id.summary_net_title);
        ddxUnitView = (TextView) findViewById(R.id.ddx_unit);
        summaryInView = (TextView) findViewById(R.id.summary_in);
        summaryOutView = (TextView) findViewById(R.id.summary_out);
        summaryNetView = (TextView) findViewById(R.id.summary_net);
        superInView = (TextView) findViewById(R.id.super_in);
        superOutView = (TextView) findViewById(R.id.super_out);
        superNetView = (TextView) findViewById(R.id.super_net);
        largeInView = (TextView) findViewById(R.id.large_in);
        largeOutView = (TextView) findViewById(R.id.large_out);
        largeNetView = (TextView) findViewById(R.id.large_net);
        middleInView = (TextView) findViewById(R.id.middle_in);
        middleOutView = (TextView) findViewById(R.id.middle_out);
        middleNetView = (TextView) findViewById(R.id.middle_net);
        smallInView = (TextView) findViewById(R.id.small_in);
        smallOutView = (TextView) findViewById(R.id.small_out);
        smallNetView = (TextView) findViewById(R.id.small_net);
        superNetInflowView = (InFlowView) findViewById(R.id.super_net_inflow);
        largeNetInflowView = (InFlowView) findViewById(R.id.large_net_inflow);
        middleNetInflowView = (InFlowView) findViewById(R.id.middle_net_inflow);
        smallNetInflowView = (InFlowView) findViewById(R.id.small_net_inflow);
        ddxTable = (TableLayout) findViewById(R.id.ddx_table);
        ddxTodayView = (TextView) findViewById(R.id.ddx_today);
        ddxThreeView = (TextView) findViewById(R.id.ddx_three);
        ddxTenView = (TextView) findViewById(R.id.ddx_ten);
        // Shows or hides the DDX table, so ddxTable must be found before it is called.
        updateDdxTableVisibility();
        initGestureDetector();
        String summaryIn = getResources().getString(R.string.dde_summary_in);
        String summaryOut = getResources().getString(R.string.dde_summary_out);
        String summaryNet = getResources().getString(R.string.dde_summary_net);

        String unit;
        // Unlike requestData2, this dereferences currentStock without a null check, so a stock
        // must be set before initViews runs. For kind 0 the divisor is 100000000 with the
        // dde_unit_yi text, otherwise it is 10000 with dde_unit_wan.
        if (currentStock.getCodeInfo().getKind() == 0) {
            unit = getResources().getString(R.string.dde_unit_yi);
            unitDivisor = 100000000;
        } else {
            unit = getResources().getString(R.string.dde_unit_wan);
            unitDivisor = 10000;
        }
        // The unit text is appended to each localized title, and the same unit labels the DDX
        // table.
        summaryInTitle.setText(summaryIn + unit);
        summaryOutTitle.setText(summaryOut + unit);
        summaryNetTitle.setText(summaryNet + unit);
        ddxUnitView.setText(unit);
    }

    /**
     * 根据配置显示或隐藏DDX表格
     */
    private void updateDdxTableVisibility() {
        // The table shows only when the manager does not contain the function "1-23", so the check
        // is inverted: containing it hides the table.
        boolean isShow = !WinnerApplication.getInstance().getManager().containsFunction("1-23");
        if (isShow) {
            ddxTable.setVisibility(View.VISIBLE);
        } else {
            ddxTable.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStockSwitched(StockQuote stock) {
        // Switching stocks also goes through ActivityNavigator.openDde, the same path as
        // onStockSelected.
        ActivityNavigator.openDde((Context) this, stock);
    }

    @Override
    public void onAttachedToWindow() {
        // The first request is sent here and not in onResume, because the window attaches after
        // the first resume; the flag then lets later resumes request on their own.
        super.onAttachedToWindow();
        requestData2();
        Log.d("ChengjiaomingxiActivity", "onAttachedToWindow  requestData()");
        hasRequestedData = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the head view is reset; no new request is sent from here, and the current stock is
        // left to the base class.
        colligateHeadView.onReset();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field ids must be rebuilt before requestData2, because sendQuotePackets copies them
        // into the request.
        initFieldIds();
        if (hasRequestedData) {
            requestData2();
        }
    }

    /**
     * Subscribes to pushed updates for the current code and sets the listener as the push
     * listener, so a resume does not register it twice.
     */
    private void subscribeQuote() {
        INetworkEvent event = EventFactory.getEvent();
        // Subscribes under the fixed type "105" for the code string that MarketCovertUtils builds
        // from the current stock's code info.
        event.setQuoteSubscribe("105", MarketCovertUtils.codeInfoToStr(currentStock.getCodeInfo()));
        NetworkGateway.setPushListener(networkListener);
        // A null handler is passed here, so no reply from this post reaches dataHandler; pushed
        // data arrives through networkListener instead.
        NetworkGateway.postEvent(event, null);
    }

    private void requestData2() {
        // With no current stock, neither the subscription nor the requests are sent, and the flag
        // in onAttachedToWindow is set anyway.
        if (currentStock != null) {
            subscribeQuote();
            sendQuotePackets();
        }
    }

    private void sendQuotePackets() {
        // Progress is shown before posting; hiding it is left to whoever handles the replies.
        showProgress();
        CodeInfo codeInfo = currentStock.getCodeInfo();
        QuoteComboPacket comboPacket = new QuoteComboPacket();
        QuoteFieldsPacket flagsPacket = new QuoteFieldsPacket();
        flagsPacket.addCodeInfo(codeInfo);
        // The list is copied into a byte array of the same size; an empty list gives a zero-length
        // array.
        byte[] flags = new byte[fieldIds.size()];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = fieldIds.get(i);
        }
        flagsPacket.addFields(flags);
        // Field 1 is appended after the collected ids, so the fields request is never empty.
        flagsPacket.addField((byte) 1);
        comboPacket.addReqPacket(flagsPacket);
        QuoteRealTimePacket realTimePacket = new QuoteRealTimePacket();
        realTimePacket.setReqCodeInfo(codeInfo);
        comboPacket.addReqPacket(realTimePacket);
        INetworkEvent comboEvent = EventFactory.getEvent();
        comboEvent.setBizPacket(comboPacket);
        // The fields and real-time requests go out together as one combo event, while the DDX
        // query is posted separately, so the handler receives two replies.
        NetworkGateway.postEvent(comboEvent, dataHandler);
        QuoteDDXQueryPacket ddxPacket = new QuoteDDXQueryPacket();
        ddxPacket.addCodeInfo(codeInfo);
        // The DDX packet is packed explicitly before being attached to the event; the combo packet
        // above is posted without such a call.
        ddxPacket.pack();
        INetworkEvent ddxEvent = EventFactory.getEvent();
        ddxEvent.setBizPacket(ddxPacket);
        NetworkGateway.postEvent(ddxEvent, dataHandler);
    }

    /**
     * 根据应用类型判断是否使用累计值
     */
    private boolean isFzzqApp() {
        // The config is read on every call, so each amount getter checks it again; a missing
        // app_type value counts as false.
        String appType = WinnerApplication.getInstance().getConfigService().getValue("app_type");
        return appType != null && appType.equals("fzzq");
    }

    private float getInAmount(QuoteMoneyFlowPacket packet) {
        float inAmount;
        if (isFzzqApp()) {
            // When isFzzqApp is true, the ...Sum getters are used; otherwise the plain getters
            // are. The same switch appears in getOutAmount and getNetAmount.
            inAmount = packet.getM_amountInSum();
        } else {
            inAmount = packet.getM_amountIn();
        }
        return inAmount;
    }

    private void setInAmountWithColor(TextView view, float amount) {
        setAmountText(view, amount);
        // Inflows are colored by sign through getColorForValue, so a negative inflow shows green.
        view.setTextColor(getColorForValue(amount));
    }

    private float getOutAmount(QuoteMoneyFlowPacket packet) {
        float outAmount;
        if (isFzzqApp()) {
            outAmount = packet.getM_amountOutSum();
        } else {
            outAmount = packet.getM_amountOut();
        }
        return outAmount;
    }

    /**
     * Any nonzero outflow is red and a near-zero value is white, whatever its sign. The net color
     * below follows the sign of the value, as in getColorForValue.
     */
    private void setOutAmountWithColor(TextView view, float amount) {
        setAmountText(view, amount);
        // For example, -5 gives red, as does 5, and 0.000002 gives white.
        if ((amount > -0.00001) && amount < 0.00001) {
            view.setTextColor(getResources().getColor(R.color.white));
        } else {
            view.setTextColor(getResources().getColor(R.color.red));
        }
    }

    private float getNetAmount(QuoteMoneyFlowPacket packet) {
        float netAmount;
        if (isFzzqApp()) {
            netAmount = packet.getM_netAmountSum();
        } else {
            netAmount = packet.getM_netAmount();
        }
        return netAmount;
    }

    private void setNetAmountWithColor(TextView view, float amount) {
        setAmountText(view, amount);
        if ((amount > -0.00001) && amount < 0.00001) {
            view.setTextColor(getResources().getColor(R.color.white));
        } else {
            view.setTextColor(getColorForValue(amount));
        }
    }

    private void setAmountText(TextView view, float amount) {
        // Formats with two decimals after dividing by unitDivisor, so kind 0 stocks are scaled by
        // 100000000 and all other kinds by 10000.
        view.setText(LicenseUtil.formatDivided(amount, 2, unitDivisor));
    }

    private void handleMoneyFlow(QuoteMoneyFlowPacket packet) {
        MoneyFlowUpdater moneyFlowTask = new MoneyFlowUpdater(this, packet);
        // Packet handling may be called from a non-UI thread, and runOnUiThread posts the view
        // updates to the main thread, running them at once if already on it.
        StockDDEActivity.this.runOnUiThread(moneyFlowTask);
    }

    private void handleDdxQuery(QuoteDDXQueryPacket packet) {

        DdxQueryResultTask pieChartTask = new DdxQueryResultTask(this, packet);
        // Same pattern as handleMoneyFlow: the DDX packet is wrapped in a task and applied on the
        // UI thread.
        StockDDEActivity.this.runOnUiThread(pieChartTask);
    }

    private void setInFlowProgress(InFlowView view, float amount, float totalAmount) {
        view.setColor(getColorForValue(amount));
        // The ratio is the amount's share of the total: for example, 30 of 120 gives 0.25. A zero
        // total makes the float division yield infinity or NaN instead of throwing. The color
        // still follows the amount's sign.
        view.setRatio(amount / totalAmount);
        view.invalidate();
    }
}
