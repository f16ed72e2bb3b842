/*
 * An order-entry screen for a single stock: it holds the selected stock, asks the quote server for
 * that stock's summary and trend in one combo request, and feeds the replies into the five-price
 * view and the entry form. Network replies reach the activity through tradeCallback and the static
 * helpers, and dispatchEvent routes each one by function id to the quote parser, the trade query
 * display or the subclass hook handleOtherEvent. Order results go to handleEntrustResult, which
 * shows either a success text or the server's error. Many protected methods are left empty here
 * for subclasses to fill. initViews must run before anything touches okButton, entrustView or
 * fivePriceView, and the quote registry is joined in onResume and left in onPause.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiFivePriceView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeQueryListView;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuoteRegistry;
import unnamed.ActivityStack;
import unnamed.CodeListProvider;
import unnamed.EntrustButtonClickListener;
import unnamed.EntrustNetworkCallback;
import unnamed.EntrustResultDismissListener;
import unnamed.EntrustView;
import unnamed.EntrustViewCallback;
import unnamed.EntrustViewCallback2;
import unnamed.ErrorDialogRunnable;
import unnamed.ErrorOkClickListener;
import unnamed.CloseDialogListener;
import unnamed.ConfirmOkClickListener;
import unnamed.FivePriceListener;
import unnamed.NetworkGateway;
import unnamed.NetworkEventHandler;
import unnamed.PositionClickListener;
import unnamed.ProgressRunnable;
import unnamed.StockQuote;
import unnamed.LicenseUtil;
import unnamed.TradeQueryRunnable;
import unnamed.TradeQuoteRequests;

public class EntrustActivity extends AbstractActivity implements CodeListProvider {
    /**
     * The currently selected stock; null means no stock, and the quote handlers return early or
     * skip their work in that case.
     */
    public StockQuote stockInfo;
    public EntrustView entrustView;
    protected TradeFenshiFivePriceView fivePriceView;
    public TradeQueryListView positionListView;
    protected boolean autoPriceEnabled = true;
    /**
     * Price passed in through the intent; setStockInfo writes it into the form once and then
     * clears it, so later stock changes keep whatever price the user typed.
     */
    protected String initialPrice;
    protected boolean priceLocked = false;
    /**
     * Appended to the confirm dialog text by buildConfirmMessage.
     */
    protected String direction = "\u59d4\u6258\u4e70\u5165";
    /**
     * Returned by the static getEntrustCount, 302 unless a subclass assigns another value.
     */
    public int buyFunctionId = 302;
    /**
     * Function id that dispatchEvent routes to showTradeQuery; subclasses can assign a different
     * id.
     */
    protected int quoteFunctionId = 403;
    protected EntrustViewCallback2 entrustListener = new EntrustViewCallback(this);
    private Button okButton;
    private Button resetButton;
    /**
     * One listener instance serves both the OK and the reset button.
     */
    private View.OnClickListener clickListener = new EntrustButtonClickListener(this);

    /**
     * Guards showErrorDialog so only one error dialog opens at a time; it is set there and cleared
     * in the shown code only through setDialogShowing.
     */
    private boolean dialogShowing = false;

    // Accessors used by the listener classes.
    public static Button getOkButton(EntrustActivity activity) {
        // Returns null until initViews has run.
        return activity.okButton;
    }

    /**
     * Returns the value it stored, so a caller can set the flag and test it in one expression.
     */
    public static boolean setDialogShowing(EntrustActivity activity, boolean showing) {
        activity.dialogShowing = showing;
        return showing;
    }

    public static void resetStock(EntrustActivity activity, boolean fetchStockInfo) {
        activity.resetStock(fetchStockInfo);
    }

    public static void setStockInfo(EntrustActivity activity, StockQuote stockInfo) {
        activity.setStockInfo(stockInfo);
    }

    public static void onPriceInput(EntrustActivity activity, String newPrice) {
        activity.onPriceInput(newPrice);
    }

    public static void onEntrustReset(EntrustActivity activity) {
        activity.onEntrustReset();
    }

    public static void onTablePacket(EntrustActivity activity, TablePacket packet) {
        activity.onTablePacket(packet);
    }

    public static void onRefresh(EntrustActivity activity) {
        activity.onRefresh();
    }

    public static void onThreeInputs(EntrustActivity activity, String amount, String stockCode, String newPrice) {
        activity.onThreeInputs(amount, stockCode, newPrice);
    }

    public static boolean isEntrustReady(EntrustActivity activity) {
        return activity.isOkButtonEnabled();
    }

    public static void setButtonEnabled(EntrustActivity activity, boolean enabled) {
        activity.okButton.setEnabled(enabled);
    }

    public static int getEntrustCount(EntrustActivity activity) {
        // Returns buyFunctionId, 302 by default.
        return activity.buyFunctionId;
    }

    public static void setLoading(EntrustActivity activity, boolean enabled) {
        // Sets the OK button's enabled state through showProgress.
        activity.showProgress(enabled);
    }

    public static void handleNetworkEvent(EntrustActivity activity, INetworkEvent event) {
        activity.handleEntrustResult(event);
    }

    public static void checkNetworkEvent(EntrustActivity activity, INetworkEvent event) {
        // The boolean returned by dispatchEvent is dropped here.
        activity.dispatchEvent(event);
    }

    /**
     * Lets the OK button take a new order again (true) once a reply or a refusal has come back.
     */
    public void showProgress(boolean enabled) {
        // okButton is assigned in initViews, so calling this earlier throws a
        // NullPointerException.
        this.okButton.setEnabled(enabled);
    }

    private void handleQuoteReply(INetworkEvent iNetworkEvent) {
        QuoteSimpleStockInfoPacket quoteSimpleStockInfoPacket;
        QuoteTrendPacket quoteTrendPacket;
        // Replies that arrive after the stock was cleared are ignored.
        if (this.stockInfo == null) {
            return;
        }
        QuoteRegistry.update(this);
        QuoteComboPacket quoteComboPacket = new QuoteComboPacket(iNetworkEvent.getMessageBody());
        int ansSize = quoteComboPacket.getAnsSize();
        // requestQuote sends exactly two request packets, so a reply with any other answer count
        // is dropped whole.
        if (ansSize != 2) {
            return;
        }
        QuoteTrendPacket quoteTrendPacket2 = null;
        QuotePacket[] quotePacketArr = new QuotePacket[ansSize];
        int i = 0;
        QuoteSimpleStockInfoPacket quoteSimpleStockInfoPacket2 = null;
        // The loop keeps the last trend packet and the last simple-info packet seen; any other
        // packet type leaves both unchanged. Example with answers [SimpleStockInfo, Trend]: i=0
        // sets the info packet, i=1 sets the trend packet and calls onFiveInputs.
        while (i < ansSize) {
            quotePacketArr[i] = QuoteReponsePacketFactory.getQuotePacket(quoteComboPacket.getAnsPacket(i));
            if (quotePacketArr[i] instanceof QuoteTrendPacket) {
                quoteTrendPacket = (QuoteTrendPacket) quotePacketArr[i];
                if (this.stockInfo != null) {
                    CodeInfo codeInfo = this.stockInfo.getCodeInfo();
                    quoteTrendPacket.setAnsCodeInfo(codeInfo);
                    // The previous close passed here is the value held before this reply, because
                    // setPrevClose only runs after the loop.
                    onFiveInputs(LicenseUtil.formatPrice(codeInfo, quoteTrendPacket.getBuyPrice1()), LicenseUtil.formatPrice(codeInfo, quoteTrendPacket.getSellPrice1()), LicenseUtil.formatPrice(codeInfo, quoteTrendPacket.getOpenPrice()), LicenseUtil.formatPrice(codeInfo, quoteTrendPacket.getNewPrice()), LicenseUtil.formatPrice(codeInfo, this.stockInfo.getPrevClose()));
                }
                quoteSimpleStockInfoPacket = quoteSimpleStockInfoPacket2;
            } else {
                quoteTrendPacket = quoteTrendPacket2;
                quoteSimpleStockInfoPacket = quotePacketArr[i] instanceof QuoteSimpleStockInfoPacket ? (QuoteSimpleStockInfoPacket) quotePacketArr[i] : quoteSimpleStockInfoPacket2;
            }
            i++;
            quoteTrendPacket2 = quoteTrendPacket;
            quoteSimpleStockInfoPacket2 = quoteSimpleStockInfoPacket;
        }
        // setAnsCodeInfo returns a boolean that gates the update; only when it is true is the
        // previous close stored and the real-time fields pushed into the view.
        if (quoteSimpleStockInfoPacket2 != null && quoteSimpleStockInfoPacket2.setAnsCodeInfo(this.stockInfo.getCodeInfo())) {
            this.stockInfo.setPrevClose(quoteSimpleStockInfoPacket2.getPrevClose());
            if (quoteTrendPacket2 != null) {
                this.fivePriceView.updateRealTime((QuoteRealTimePacket) quoteTrendPacket2, this.stockInfo);
            }
        }
        // The trend update runs even when no simple-info packet came back or its code check
        // failed.
        if (quoteTrendPacket2 != null) {
            this.fivePriceView.updateTrend(quoteTrendPacket2, this.stockInfo);
            onTrendPacket(quoteTrendPacket2);
        }
    }

    private void handleFunction105(INetworkEvent iNetworkEvent) {
    }

    @Override
    public List<CodeInfo> getCodeInfos() {
        // Holds at most one code and is empty when no stock or no code is set.
        ArrayList<CodeInfo> arrayList = new ArrayList<>();
        if (!(this.stockInfo == null || this.stockInfo.getCodeInfo() == null)) {
            arrayList.add(this.stockInfo.getCodeInfo());
        }
        return arrayList;
    }

    protected boolean checkEntrustReady() {
        return entrustView.checkInput();
    }

    protected void requestQuote() {
        if (this.stockInfo != null) {
            // Nothing is sent without a stock. The combo carries the simple-info request first and
            // the trend request second, and the reply goes to tradeCallback.
            QuoteTrendPacket quoteTrendPacket = new QuoteTrendPacket();
            quoteTrendPacket.setReqCodeInfo(this.stockInfo.getCodeInfo());
            QuoteSimpleStockInfoPacket quoteSimpleStockInfoPacket = new QuoteSimpleStockInfoPacket();
            quoteSimpleStockInfoPacket.setReqCodeInfo(this.stockInfo.getCodeInfo());
            QuoteComboPacket quoteComboPacket = new QuoteComboPacket();
            quoteComboPacket.addReqPacket(quoteSimpleStockInfoPacket);
            quoteComboPacket.addReqPacket(quoteTrendPacket);
            NetworkGateway.sendPacket(quoteComboPacket, this.tradeCallback);
        }
    }

    protected void onRefresh() {
    }

    public boolean isOkButtonEnabled() {
        return this.okButton.isEnabled();
    }

    protected void initViews() {
        // The listener is attached before the keyboard and the other views are wired up, and the
        // OK and reset buttons both get the shared clickListener.
        this.entrustView = (EntrustView) findViewById(R.id.tradenormalentrustview);
        this.entrustView.setListener(this.entrustListener);
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
        this.secondSoftKeyboard = new MySoftKeyBoard(this, 0);
        this.secondSoftKeyboard.setScrollView(scrollView);
        this.entrustView.setSoftKeyBoard(this.secondSoftKeyboard);
        this.fivePriceView = (TradeFenshiFivePriceView) findViewById(R.id.fenshi_fiveprice_view);
        this.positionListView = (TradeQueryListView) findViewById(R.id.chicang_view);
        this.positionListView.init();
        this.positionListView.setCallback(new PositionClickListener(this));
        this.fivePriceView.updateFivePrice(new FivePriceListener(this));
        this.okButton = (Button) findViewById(R.id.trade_ok_btn);
        this.okButton.setOnClickListener(this.clickListener);
        this.resetButton = (Button) findViewById(R.id.trade_reset_btn);
        this.resetButton.setOnClickListener(this.clickListener);
    }

    protected String buildConfirmMessage() {
        // The confirm text is the form's own text, then a new line, then a label followed by
        // direction.
        return this.entrustView.getConfirmText() + "\n\u4e70\u5356\u65b9\u5411\uff1a" + this.direction;
    }

    protected void onEntrustReset() {
    }

    public void onReload() {
    }

    /** The repayment mode changed: the margin screens ask again for the contracts or the debt. */
    public void refreshContractState() {
    }

    protected void setStockInfo(StockQuote stockInfo2) {
        this.stockInfo = stockInfo2;
        // The intent price is applied before the quote request and even when the new stock is
        // null; afterwards initialPrice is null, so it takes effect only once.
        if (!LicenseUtil.isEmpty((CharSequence) this.initialPrice)) {
            this.entrustView.setPrice(this.initialPrice);
            this.initialPrice = null;
        }
        // A null stock clears the form through resetStock(false) instead of requesting quotes.
        if (stockInfo2 != null) {
            requestQuote();
        } else {
            resetStock(false);
        }
    }

    @Override
    public void initViews(Bundle bundle) {
        initViews();
        Intent intent = getIntent();
        float tempPrice = 0.0f;
        // Bundle.getDouble returns 0.0 for a missing key, so a missing price also ends up as null.
        // Example: 12.5 gives initialPrice "12.5"; 0 gives null.
        if (intent.getExtras() != null) {
            tempPrice = (float) intent.getExtras().getDouble("stock_price_key");
            // The 1e-5 threshold treats zero and negative prices as no price.
            if (((double) tempPrice) > 1.0E-5d) {
                this.initialPrice = "" + tempPrice;
            } else {
                this.initialPrice = null;
            }
        }
        // The stock from the intent is stored directly rather than through setStockInfo, so no
        // quote request is sent here and the form only receives the stock code.
        this.stockInfo = (StockQuote) intent.getSerializableExtra("stock_key");
        if (this.stockInfo != null) {
            this.entrustView.setStockCode(this.stockInfo.getCode());
        }
        this.fivePriceView.setFivePriceEnabled(false);
    }

    @Override
    public void onAutoPush(QuoteRtdAutoPacket quoteRtdAutoPacket) {
        // A false result from setAnsCodeInfo means the push is for another stock, so the view is
        // left unchanged.
        if (quoteRtdAutoPacket != null && quoteRtdAutoPacket.getAnsDataObj() != null && this.stockInfo != null && quoteRtdAutoPacket.setAnsCodeInfo(this.stockInfo.getCodeInfo())) {
            this.stockInfo.setPrice(quoteRtdAutoPacket.getNewPrice());
            // The pushed packet carries a new price, and the stored change percent is cleared to
            // null.
            this.stockInfo.setChangePercent(null);
            this.fivePriceView.updateRealTime(quoteRtdAutoPacket, this.stockInfo);
            this.fivePriceView.setScale(quoteRtdAutoPacket.getNewPrice());
        }
    }

    protected void onTrendPacket(QuoteTrendPacket quoteTrendPacket) {
    }

    protected void onThreeInputs(String amount, String stockCode, String newPrice) {
    }

    protected void onFiveInputs(String str, String str2, String str3, String str4, String str5) {
    }

    protected void resetStock(boolean fetchStockInfo) {
        // The five-price view is refreshed only when a stock was set; entrustView.reset runs on
        // every call and receives the flag unchanged.
        if (this.stockInfo != null) {
            this.stockInfo = null;
            this.fivePriceView.refreshAll();
        }
        this.entrustView.reset(fetchStockInfo);
    }

    protected boolean handleOtherEvent(INetworkEvent iNetworkEvent) {
        return false;
    }

    protected void onTablePacket(TablePacket tablePacket) {
        // Progress is shown and the stock is cleared with reset(true) before the request goes out
        // through tradeCallback.
        showProgress();
        resetStock(true);
        TradeQuoteRequests.sendTradeRequest(tablePacket, this.tradeCallback);
    }

    protected NetworkEventHandler tradeCallback = new EntrustNetworkCallback(this);

    protected void showTradeQuery(INetworkEvent iNetworkEvent) {
        // Posting to the UI thread lets this be called from the network callback's thread.
        runOnUiThread(new TradeQueryRunnable(this, new TradeQuery(iNetworkEvent.getMessageBody())));
    }

    public void setProgressVisible(boolean display) {
        runOnUiThread(new ProgressRunnable(this, display));
    }

    protected void showConfirmDialog(TablePacket confirmPacket) {
        // Progress is hidden before the dialog opens.
        setProgressVisible(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.tradeconfirm_dialog_title).setPositiveButton("\u786e\u5b9a", new ConfirmOkClickListener(this, confirmPacket)).setNegativeButton("\u53d6\u6d88", new CloseDialogListener(this)).setIcon(android.R.drawable.ic_menu_agenda);
        String content = buildConfirmMessage();
        LinearLayout layout = new LinearLayout(this);
        // -1 is MATCH_PARENT for width and height, with layout weight 1.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        layoutParams.setMargins(5, 5, 5, 5);
        layout.setLayoutParams(layoutParams);
        // Orientation 1 is LinearLayout.VERTICAL.
        layout.setOrientation(1);
        TextView contentView = new TextView(this);
        contentView.setText(content);
        contentView.setPadding(20, 10, 10, 0);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text size follows the user's font scale.
        contentView.setTextSize(2, 18.0f);
        contentView.setTextColor(-460552);
        layout.addView(contentView);
        builder.setView(layout);
        builder.show();
    }

    public boolean dispatchEvent(INetworkEvent iNetworkEvent) {
        // The three known ids return false; any other id goes to handleOtherEvent, which also
        // returns false unless a subclass overrides it.
        if (iNetworkEvent.getFunctionId() == 36862) {
            handleQuoteReply(iNetworkEvent);
            return false;
        } else if (iNetworkEvent.getFunctionId() == this.quoteFunctionId) {
            showTradeQuery(iNetworkEvent);
            return false;
        } else if (iNetworkEvent.getFunctionId() == 105) {
            handleFunction105(iNetworkEvent);
            return false;
        } else {
            return handleOtherEvent(iNetworkEvent);
        }
    }

    protected String getEntrustNo2(INetworkEvent iNetworkEvent) {
        // Returning null here makes the success message carry no order number.
        return null;
    }

    public void handleEntrustResult(INetworkEvent iNetworkEvent) {
        hideProgress();
        EntrustConfirmPacket entrustConfirmPacket = new EntrustConfirmPacket(iNetworkEvent.getMessageBody());
        String message;
        // It is an error only when the error number is non-empty and not "0". Example: "0" or an
        // empty value takes the success path; "-1" with empty error info shows the fallback text.
        if (!LicenseUtil.isEmpty((CharSequence) entrustConfirmPacket.getErrorNum()) && !"0".equals(entrustConfirmPacket.getErrorNum())) {
            message = !LicenseUtil.isEmpty((CharSequence) entrustConfirmPacket.getErrorInfo()) ? entrustConfirmPacket.getErrorInfo() : "\u59d4\u6258\u5931\u8d25\uff01";
        } else {
            message = "\u59d4\u6258\u63d0\u4ea4\u6210\u529f\uff01";
            // getEntrustNo2 is called twice here, so overrides should return the same value each
            // time.
            if (!LicenseUtil.isEmpty((CharSequence) getEntrustNo2(iNetworkEvent))) {
                message = "\u59d4\u6258\u63d0\u4ea4\u6210\u529f\uff01 \u59d4\u6258\u53f7\uff1a" + getEntrustNo2(iNetworkEvent);
            }
        }
        LicenseUtil.showConfirmDialog(this, message, new EntrustResultDismissListener(this));
    }

    protected void submitEntrust(String str) {
    }

    public void onPriceChanged(String newPrice) {
    }

    protected void setOkButtonText(String text) {
        this.okButton.setText(text);
    }

    protected void onPriceInput(String newPrice) {
        // Without a stock, or with price input disabled, submitEntrust receives "1" in place of
        // the typed price.
        if (!this.entrustView.hasStock() || !this.entrustView.isPriceInputEnabled()) {
            submitEntrust("1");
        } else if (LicenseUtil.isEmpty((CharSequence) newPrice)) {
            // An empty price clears the amount field and submits nothing.
            this.entrustView.setAmount("");
        } else if (this.autoPriceEnabled || this.entrustView.hasStock()) {
            try {
                // Prices below 1e-5 and unparsable text return without submitting. Example: "0"
                // returns, while "10.5" is passed to submitEntrust.
                if (1.0E-5d > ((double) Float.parseFloat(newPrice))) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            submitEntrust(newPrice);
        }
    }

    public void showErrorDialog(String errorMessage) {
        if (!this.dialogShowing) {
            this.dialogShowing = true;
            // The dialog is built on the activity on top of ActivityStack, which need not be this
            // one.
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityStack.getInstance().getCurrentActivity()).setIcon(android.R.drawable.ic_dialog_info).setCancelable(true).setTitle(getWarningTitleRes()).setMessage(errorMessage);
            // This overrides the earlier setCancelable(true), so the dialog closes only through
            // its button.
            builder.setCancelable(false);
            builder.setPositiveButton("\u786e\u5b9a", new ErrorOkClickListener(this));
            // The dialog is shown on the UI thread, so this method can be called from a network
            // thread.
            runOnUiThread(new ErrorDialogRunnable(this, builder));
        }
    }

    public void onAmountChanged(String amount) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaves the registry joined in onResume, so this activity receives no quote updates while
        // paused.
        QuoteRegistry.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onRefresh runs before the activity rejoins the quote registry.
        onRefresh();
        QuoteRegistry.register(this);
    }

    /** A price level's text as a number; empty or unparsable text counts as 0. */
    protected static float parsePrice(String value) {
        // Null input also throws inside parseFloat, and the catch turns that into 0f as well.
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0f;
        }
    }
}
