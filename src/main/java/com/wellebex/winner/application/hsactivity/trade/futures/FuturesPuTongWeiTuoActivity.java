/*
 * Runs the order screen for ordinary futures entrusts: the user picks a contract, sees quote,
 * limit and position fields, and submits a buy or sell, open or close order. loadStockInfo,
 * reachable through the static loadStockInfo and reloadStockInfo, resolves the code, accepts only
 * market 16384 and sends quote and trade requests that all name handler23. Quote data reaches the
 * views through updateQuoteViews, called from onAutoPush or the static updateQuote, and positions
 * through updatePositionFromQuery. An order goes through confirmEntrust, which validates the
 * fields, picks the account for exchangeType and shows a confirm dialog holding the built packet.
 * currentStock, exchangeType and the priceFixed and amountFixed flags carry state between these
 * steps, and helper listeners built with this activity reach it through the static accessors.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustConfirmPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CodeListProvider;
import unnamed.QuoteRegistry;
import unnamed.StockQuote;
import unnamed.NetworkGateway;
import unnamed.TradeQuoteRequests;
import unnamed.QuoteColors;
import unnamed.LicenseUtil;
import unnamed.StockCodeTipAdapter;
import unnamed.FuturesCodeWatcher;
import unnamed.CodeItemClickListener;
import unnamed.FuturesTradeClickListener;
import unnamed.EntrustConfirmListener;
import unnamed.ActivityMessageHandler;
import unnamed.AccountChooser;

/**
 * 期货普通委托
 */
public class FuturesPuTongWeiTuoActivity extends TradeAbstractActivity implements
        CodeListProvider {
    private AutoCompleteTextView codeNameEdit;
    private EditText amountEdit;
    private EditText priceEdit;

    private TextView longPositionView;
    private TextView shortPositionView;
    private TextView lowerLimitView;
    private TextView upperLimitView;
    private TextView lastCloseView;
    private TextView buyPriceView;
    private TextView sellPriceView;
    private TextView buyAmountView;
    private TextView sellAmountView;
    private TextView latestPriceView;
    private TextView riskAmountView;
    private TextView availableAmountView;

    private Button buyOpenButton;
    private Button buyCloseButton;
    private Button sellOpenButton;
    private Button sellCloseButton;

    private CheckBox hedgeBox;
    private CheckBox spreadBox;

    /**
     * Contract on screen, taken from the intent extra or from the code adapter in loadStockInfo;
     * null while no futures code is loaded.
     */
    private StockQuote currentStock;
    /**
     * Set only in bindViews, for a passed-in price; nothing in this class clears it.
     */
    private boolean priceFixed;
    /**
     * Set only in bindViews, for a passed-in amount; loadStockInfo clears it.
     */
    private boolean amountFixed;
    private String initialAmount;
    /**
     * initViews overwrites the -1 default with the intent extra, which is 0 when absent; only
     * values above 0 count as a given price.
     */
    private double initialPrice = -1;
    /**
     * Written only through setTickPrice and read only through getLatestPrice.
     */
    private double latestPrice = 0;
    /**
     * Exchange of the loaded contract, set through setExchangeType; confirmEntrust uses it to pick
     * the account list and puts it in the packet, and loadStockInfo resets it to null for each new
     * contract.
     */
    private String exchangeType = null;
    private ImageButton priceAddButton;
    private ImageButton priceMinusButton;
    private ImageButton amountAddButton;
    private ImageButton amountMinusButton;

    private int selectedIndex;
    private boolean autoQuery;
    /**
     * autoQuery, fromStock and stockExEventId are not read in this class; only the static
     * accessors reach them.
     */
    private boolean fromStock;
    private int stockExEventId;

    /**
     * One listener serves every order button, the price and amount steppers and each clickable
     * quote view; it is built with this activity.
     */
    private View.OnClickListener clickListener = new FuturesTradeClickListener(
            this);
    /**
     * Every request sent here names this handler, so all quote and trade replies come back on it.
     */
    private Handler handler23 = new ActivityMessageHandler(
            this);

    /**
     * Must run after setContentView and after currentStock, initialPrice and initialAmount are
     * read from the intent, because it looks up the views and applies those values.
     */
    private void bindViews() {
        longPositionView = (TextView) findViewById(R.id.chicang_buy_tv);
        shortPositionView = (TextView) findViewById(R.id.chicang_sell_tv);
        lowerLimitView = (TextView) findViewById(R.id.limitdown_tv);
        upperLimitView = (TextView) findViewById(R.id.dailylimit_tv);
        lastCloseView = (TextView) findViewById(R.id.last_close_tv);
        buyPriceView = (TextView) findViewById(R.id.ftt_buy1_price_tv);
        sellPriceView = (TextView) findViewById(R.id.ftt_sell1_price_tv);
        buyAmountView = (TextView) findViewById(R.id.ftt_buy1_amount_tv);
        sellAmountView = (TextView) findViewById(R.id.ftt_sell1_amount_tv);
        latestPriceView = (TextView) findViewById(R.id.zuixin_tv);
        riskAmountView = (TextView) findViewById(R.id.fengxian_amount_tv);
        availableAmountView = (TextView) findViewById(R.id.keyong_amount_tv);
        codeNameEdit = (AutoCompleteTextView) findViewById(R.id.heyue_code_name_et);
        priceEdit = (EditText) findViewById(R.id.price_et);
        amountEdit = (EditText) findViewById(R.id.weituo_amount_et);
        priceAddButton = (ImageButton) findViewById(R.id.ImageButton01);
        amountMinusButton = (ImageButton) findViewById(R.id.ImageButton02);
        buyOpenButton = (Button) findViewById(R.id.buy_open);
        sellOpenButton = (Button) findViewById(R.id.sale_open);
        buyCloseButton = (Button) findViewById(R.id.buy_close);
        sellCloseButton = (Button) findViewById(R.id.sale_close);
        for (View v : new View[] { buyOpenButton, sellOpenButton, buyCloseButton, sellCloseButton, latestPriceView, longPositionView, shortPositionView })
            v.setOnClickListener(clickListener);

        lowerLimitView.setOnClickListener(clickListener);
        upperLimitView.setOnClickListener(clickListener);
        lastCloseView.setOnClickListener(clickListener);
        buyPriceView.setOnClickListener(clickListener);
        sellPriceView.setOnClickListener(clickListener);
        buyAmountView.setOnClickListener(clickListener);
        sellAmountView.setOnClickListener(clickListener);
        latestPriceView.setOnClickListener(clickListener);
        longPositionView.setOnClickListener(clickListener);
        shortPositionView.setOnClickListener(clickListener);

        buyOpenButton = (Button) findViewById(R.id.buy_open);
        buyCloseButton = (Button) findViewById(R.id.buy_close);
        sellOpenButton = (Button) findViewById(R.id.sale_open);
        sellCloseButton = (Button) findViewById(R.id.sale_close);

        buyOpenButton.setOnClickListener(clickListener);
        buyCloseButton.setOnClickListener(clickListener);
        sellOpenButton.setOnClickListener(clickListener);
        sellCloseButton.setOnClickListener(clickListener);

        codeNameEdit = (AutoCompleteTextView) findViewById(R.id.heyue_code_name_et);
        amountEdit = (EditText) findViewById(R.id.weituo_amount_et);
        amountEdit.setSingleLine();
        // Both edits are single-line and capped at 10 characters, so an 11-digit amount such as
        // 12345678901 cannot be typed.
        amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        priceEdit = (EditText) findViewById(R.id.price_et);
        priceEdit.setSingleLine();
        priceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        priceEdit = (EditText) findViewById(R.id.price_et);
        amountEdit = (EditText) findViewById(R.id.weituo_amount_et);

        priceAddButton = (ImageButton) findViewById(R.id.ImageButton01);
        amountMinusButton = (ImageButton) findViewById(R.id.ImageButton02);
        priceMinusButton = (ImageButton) findViewById(R.id.ImageButton03);
        amountAddButton = (ImageButton) findViewById(R.id.ImageButton04);

        priceAddButton.setOnClickListener(clickListener);
        priceMinusButton.setOnClickListener(clickListener);
        amountMinusButton.setOnClickListener(clickListener);
        amountAddButton.setOnClickListener(clickListener);

        hedgeBox = (CheckBox) findViewById(R.id.taobao_box);
        spreadBox = (CheckBox) findViewById(R.id.pinjin_box);

        // The watcher is attached before the code text is set at the end of this method, so that
        // setText already runs it.
        FuturesCodeWatcher codeTextWatcher = new FuturesCodeWatcher(
                this, 3, 6);
        codeNameEdit.addTextChangedListener(codeTextWatcher);
        codeNameEdit
                .setOnItemClickListener(new CodeItemClickListener(
                        this));

        ScrollView sv = (ScrollView) findViewById(R.id.qhsv);

        // The custom keyboard serves the code, amount and price fields and is given the scroll
        // view that holds the form.
        secondSoftKeyboard = new MySoftKeyBoard(this, 3);
        secondSoftKeyboard.setScrollView(sv);
        secondSoftKeyboard.bindEditText(codeNameEdit);
        secondSoftKeyboard.bindEditText(amountEdit);
        secondSoftKeyboard.bindEditText(priceEdit);

        // A blank or whitespace-only amount extra is ignored; a real one fills the field and marks
        // it fixed.
        if (initialAmount != null && initialAmount.trim().length() > 0) {
            amountEdit.setText(initialAmount);
            amountFixed = true;
        }

        // A price above 0 fills the field, e.g. 3520.0 shows as "3520.0", marks it fixed and moves
        // focus on to the amount.
        if (initialPrice > 0) {
            priceEdit.setText("" + initialPrice);
            priceFixed = true;
            amountEdit.requestFocus();
        }

        // The fixed flags are set before this line, so whatever the code text change triggers
        // already sees them.
        if (currentStock != null) {
            String code = currentStock.getCode();
            codeNameEdit.setText(code);
        }
    }

    /**
     * Resolves the contract for the current code text and, for a futures code, resets the form and
     * requests its data.
     */
    private void loadStockInfo() {
        // With no adapter yet, the currentStock from the intent is kept; with one, the typed text
        // decides, and a code the adapter does not know clears currentStock.
        if (codeNameEdit.getAdapter() != null) {
            StockInfo stockInfo = ((StockCodeTipAdapter) codeNameEdit
                    .getAdapter()).getStockInfo(codeNameEdit.getText()
                    .toString());
            if (stockInfo != null) {
                currentStock = new StockQuote();
                currentStock.setCodeInfo(new CodeInfo(stockInfo.getCode(),
                        stockInfo.getCodeType()));
                currentStock.setName(stockInfo.getStockName());
            } else {
                currentStock = null;
            }
        }

        if (currentStock != null) {
            // 只接受期货市场的代码
            if (currentStock.getCodeInfo().getMarket() == 16384) {
                // Clearing exchangeType stops a new order from using the previous contract's
                // exchange before setExchangeType supplies this one's.
                exchangeType = null;
                clearQuoteViews();
                showProgress();
                // Static info and the real-time quote go out as one combined packet, followed by
                // queryContractList, queryContractBail with the code, and queryFutsClientFund,
                // each given handler23.
                QuoteComboPacket quoteComboPacket = new QuoteComboPacket();
                QuoteSimpleStockInfoPacket simpleStockInfo = new QuoteSimpleStockInfoPacket();
                simpleStockInfo.setReqCodeInfo(currentStock.getCodeInfo());
                QuoteRealTimePacket quoteRealTimePacket = new QuoteRealTimePacket();
                quoteRealTimePacket.setReqCodeInfo(currentStock.getCodeInfo());
                quoteComboPacket.addReqPacket(simpleStockInfo);
                quoteComboPacket.addReqPacket(quoteRealTimePacket);
                NetworkGateway.sendPacketWithListener(quoteComboPacket, null, null,
                        handler23);
                TradeQuoteRequests.queryContractList(handler23);
                TradeQuoteRequests.queryContractBail(
                        currentStock.getCode(), handler23);
                TradeQuoteRequests.queryFutsClientFund(handler23);

                // A passed-in price survives every contract change, while a passed-in amount
                // survives only this first load, after which amountFixed is cleared and later
                // loads empty the field.
                if (!priceFixed) {
                    priceEdit.setText("");
                }
                if (!amountFixed) {
                    amountEdit.setText("");
                } else {
                    amountFixed = false;
                }
            } else {
                // Any other market is rejected and currentStock cleared, so onAutoPush ignores
                // pushes until a futures code is loaded.
                showStatusMessage("非期货代码,请重新输入!");
                currentStock = null;
            }
        }
    }

    /**
     * Blanks every quote, limit, position and fund view, leaving the code, price and amount fields
     * alone.
     */
    private void clearQuoteViews() {
        availableAmountView.setText("");
        riskAmountView.setText("");
        longPositionView.setText("");
        shortPositionView.setText("");
        sellPriceView.setText("");
        sellAmountView.setText("");
        buyPriceView.setText("");
        buyAmountView.setText("");
        latestPriceView.setText("");
        upperLimitView.setText("");
        lastCloseView.setText("");
        lowerLimitView.setText("");
    }

    /**
     * Fills the long and short position views from a position query, reading only rows whose
     * contract_code equals the loaded code, ignoring case.
     */
    public void updatePositionFromQuery(TradeQuery tradeQuery) {
        // Both views start at the placeholder "--", which the checks after the loop compare
        // against to find a side that no row filled.
        longPositionView.setText("--");
        shortPositionView.setText("--");
        // With no rows or no loaded contract the loop is skipped.
        if (tradeQuery.getRowCount() > 0 && currentStock != null) {
            // beforeFirst and then one nextRow per pass walk the rows from the start.
            tradeQuery.beforeFirst();

            for (int i = 0; i < tradeQuery.getRowCount(); i++) {
                tradeQuery.nextRow();

                String result = tradeQuery.getInfoByParam("contract_code");
                if (result == null || !result.equalsIgnoreCase(currentStock.getCode())) {
                    continue;
                }

                // entrust_bs may be a code or a word: "1" or 买入 means long, "2" or 卖出 short, and
                // other values are skipped. enable_amount is parsed as a double, so "5" shows as
                // 5.0, and a later row for the same side overwrites an earlier one.
                String flag = tradeQuery.getInfoByParam("entrust_bs");
                try {
                    if ("1".equals(flag) || "买入".equals(flag)) {
                        String enableAmount = tradeQuery
                                .getInfoByParam("enable_amount");
                        double ea = Double.parseDouble(enableAmount);
                        longPositionView.setText(String.valueOf(ea));

                    } else if ("2".equals(flag) || "卖出".equals(flag)) {
                        String enableAmount = tradeQuery
                                .getInfoByParam("enable_amount");
                        double ea = Double.parseDouble(enableAmount);
                        shortPositionView.setText(String.valueOf(ea));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A side still holding the placeholder is set to 0.
        if ("--".equals(longPositionView.getText())) {
            longPositionView.setText("0");
        }
        if ("--".equals(shortPositionView.getText())) {
            shortPositionView.setText("0");
        }
    }

    /**
     * Writes a real-time packet into the quote views; it reads currentStock, so a contract must be
     * loaded.
     */
    private void updateQuoteViews(QuoteRealTimePacket packet) {
        boolean auto = false;
        if (packet instanceof QuoteRtdAutoPacket) {
            auto = true;
        }
        // The decimal size picks the format for the limit prices: 0, 1, 2 or 3 give "0", "0.0",
        // "0.00" or "0.000", and any other value keeps "0.00". With 3, an upper limit of 4021.5
        // shows as 4021.500.
        int mode = QuoteSimpleInitPacket.getDecimalPointSize(currentStock
                .getCodeInfo());
        DecimalFormat df = new DecimalFormat("0.00");
        if (mode == 2) {
            df = new DecimalFormat("0.00");
        } else if (mode == 3) {
            df = new DecimalFormat("0.000");
        } else if (mode == 0) {
            df = new DecimalFormat("0");
        } else if (mode == 1) {
            df = new DecimalFormat("0.0");
        }

        // 买卖量
        buyAmountView.setText(String.valueOf(packet.getBuyCount1()));
        sellAmountView.setText(String.valueOf(packet.getSellCount1()));
        // 买卖价
        buyPriceView.setText(packet.getBuyPrice1Str());
        // The color compares the price with the previous close and is set only when both are
        // nonzero; otherwise the view keeps its last color.
        if (packet.getBuyPrice1() != 0 && currentStock.getPrevClose() != 0) {
            buyPriceView.setTextColor(QuoteColors.colorForChange(
                    packet.getBuyPrice1(), currentStock.getPrevClose()));
        }

        sellPriceView.setText(packet.getSellPrice1Str());
        if (packet.getSellPrice1() != 0 && currentStock.getPrevClose() != 0) {
            sellPriceView.setTextColor(QuoteColors.colorForChange(
                    packet.getSellPrice1(), currentStock.getPrevClose()));
        }

        // 最新价
        latestPriceView.setText(packet.getNewPriceStr());
        // A push never changes the price field; only a non-push packet can, and only while no
        // price was passed in.
        if (!priceFixed && !auto) {
            priceEdit.setText(packet.getNewPriceStr());
        }

        // 跌停板, 涨停板
        if (packet.getLowerLim() == 0) {
            lowerLimitView.setText("--");
        } else {
            lowerLimitView.setText(df.format(packet.getLowerLim()));
        }

        if (packet.getUpperLim() == 0) {
            upperLimitView.setText("--");
        } else {
            upperLimitView.setText(df.format(packet.getUpperLim()));
        }
    }

    /**
     * 确认委托
     *
     * @param buySell   买卖方向
     * @param openClose 开平方向
     */
    private void confirmEntrust(String buySell, String openClose) {
        // Checks run in the order code, price, amount, account; the first failure shows a message
        // and returns before any dialog.
        final String code = codeNameEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToastRes(R.string.codeisnull);
            return;
        }

        String priceStr = priceEdit.getText().toString();
        if (TextUtils.isEmpty(priceStr)) {
            showToastRes(R.string.priceisnull);
            return;
        } else {
            double price = 0;
            try {
                // For example "0" or "-1" parses and ends with the status message, while "abc"
                // fails the parse and shows priceiserror.
                price = Double.parseDouble(priceStr);
                if (price <= 0) {
                    showStatusMessage("委托价格输入错误！");
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                showToastRes(R.string.priceiserror);
                return;
            }

            // parseDouble also accepts forms such as "1e3" or "2d", so passing the parse is not
            // the last price check.
            boolean illegal = LicenseUtil.containsLetter(priceStr);
            if (illegal) {
                showToastRes(R.string.priceiserror);
                return;
            }
        }

        String amountStr = amountEdit.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            showToastRes(R.string.amountisnull);
            return;
        } else {
            long amount = 0;
            try {
                // Integer.parseInt makes decimals such as "1.5" and values past 2147483647 end
                // with amountiserror; "0" ends with amountiszero.
                amount = Integer.parseInt(amountStr);
                if (amount == 0) {
                    showToastRes(R.string.amountiszero);
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                showToastRes(R.string.amountiserror);
                return;
            }

            boolean illegal = LicenseUtil.containsLetter(amountStr);
            if (illegal) {
                showToastRes(R.string.priceiserror);
                return;
            }
        }

        // Code, price and amount go in as typed, while direction, open/close and hedge are turned
        // into codes by maskString, getOpenCloseFlag and getHedgeType.
        FutsEntrustConfirmPacket packet = new FutsEntrustConfirmPacket();
        packet.setContractCode(code);
        packet.setEntrustBs(maskString(buySell));
        packet.setFuturesDirection(getOpenCloseFlag(openClose));
        packet.setHedgeType(getHedgeType());
        packet.setEntrustAmount(amountStr);
        packet.setFutuEntrustPrice(priceStr);
        packet.setFutuExchType(exchangeType);
        // Accounts are grouped by exchange type; the list for exchangeType must exist and be
        // non-empty, or no order is built.
        Map<String, List<String>> m = (Map<String, List<String>>) WinnerApplication
                .getInstance().getDataHandler().getCurrentAccount().getExchangeAccounts();
        List<String> acc_list = m == null ? null : m.get(exchangeType);
        if (acc_list == null || acc_list.isEmpty()) {
            showStatusMessage("期货账户信息尚未返回,请稍后再试!");
            return;
        }
        String fa = null;
        // 同一交易所有多个期货账户时由用户选择
        if (acc_list.size() > 1) {
            // If the chooser returns null, fa stays null and the packet is given a null account.
            Object o = new AccountChooser(this, acc_list).choose();
            if (o != null) {
                fa = o.toString();
            }
        } else {
            fa = acc_list.get(0);
        }
        packet.setFuturesAccount(fa);

        // Nothing is sent in this method; the packet goes to EntrustConfirmListener, which the
        // positive button fires.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.tradeconfirm_dialog_title)
                .setPositiveButton("确定", new EntrustConfirmListener(this, packet))
                .setNegativeButton("取消", null).setIcon(
                        android.R.drawable.ic_menu_agenda);

        // The summary shows the direction words as passed in, not the codes put in the packet;
        // without a contract name it starts with a line break.
        String message = "";
        if (currentStock != null) {
            String name = currentStock.getName();
            if (name != null) {
                message = "合约名称：" + name;
            }
        }
        message += "\n合约代码：" + code;
        message += "\n委托价格：" + priceStr;
        message += "\n委托数量：" + amountStr;
        message += "\n买卖方向：" + buySell;
        message += "\n开平方向：" + openClose;

        // The hedge line reads the same checkbox as getHedgeType, so dialog and packet agree.
        if (hedgeBox.isChecked()) {
            message += "\n投机套保：套保";
        } else {
            message += "\n投机套保：投机";
        }

        // The message sits in a vertical layout with an 18sp light-colored TextView set as the
        // dialog's view instead of a plain message.
        LinearLayout mainlayout = new LinearLayout(this);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, 1);
        llParams.setMargins(5, 5, 5, 5);
        mainlayout.setLayoutParams(llParams);
        mainlayout.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(this);
        tv.setText(message);
        tv.setPadding(20, 10, 10, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(0xfff8f8f8);
        mainlayout.addView(tv);

        builder.setView(mainlayout);

        builder.show();
    }

    /**
     * "1" when the hedge box is checked, otherwise "0".
     */
    public String getHedgeType() {
        return hedgeBox.isChecked() ? "1" : "0";
    }

    /**
     * Maps a direction word to the entrust_bs code: text containing 买 gives "1", any other
     * non-blank text gives "2", and null or blank falls back to "1". For example 卖出 gives "2".
     */
    public String maskString(String str) {
        if (str != null && str.trim().length() > 0) {
            if (str.contains("买")) {
                return "1";
            } else {
                return "2";
            }
        } else {
            return "1";
        }
    }

    /**
     * Maps an open/close word to the futures direction code. 开仓 is tested first, so text with both
     * words gives "1"; 平仓 gives "4" with the spread box checked and "2" without; anything else,
     * null or blank included, gives "1".
     */
    public String getOpenCloseFlag(String str) {
        if (str != null && str.trim().length() > 0) {
            if (str.contains("开仓")) {
                return "1";
            } else if (str.contains("平仓")) {
                if (spreadBox.isChecked()) {
                    return "4";
                } else {
                    return "2";
                }
            } else {
                return "1";
            }
        } else {
            return "1";
        }
    }

    /**
     * Returns a one-element list holding the loaded contract's code info; it needs currentStock to
     * be set.
     */
    @Override
    public List<CodeInfo> getCodeInfos() {
        ArrayList<CodeInfo> codes = new ArrayList<CodeInfo>();
        codes.add(currentStock.getCodeInfo());
        return codes;
    }

    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(R.string.ftt_putongweituo);
    }

    /**
     * The layout is set before bindViews looks up views, and the intent extras are read first
     * because bindViews applies them.
     */
    @Override
    public void initViews(Bundle savedState) {
        setContentView(R.layout.trade_futures_putongweituo_activity);

        Intent intent = getIntent();
        // A contract passed from a quote screen marks fromStock and is loaded when bindViews
        // sets the code text.
        currentStock = (StockQuote) intent.getSerializableExtra("stock_key");
        if (currentStock != null) {
            fromStock = true;
        }
        // A missing price extra yields 0, which bindViews treats as no given price.
        initialPrice = intent.getDoubleExtra("stock_price_key", 0);
        initialAmount = intent.getStringExtra("amount");
        bindViews();
        // Exchange accounts are requested only when none are held yet; confirmEntrust refuses
        // orders until they exist.
        if (WinnerApplication.getInstance().getDataHandler().getCurrentAccount()
                .getExchangeAccounts() == null) {
            TradeQuoteRequests.queryFutsAccount(handler23);
        }
        // The code dropdown opens after one character and is a third of the screen height recorded
        // by SplashActivity.
        codeNameEdit.setThreshold(1);
        codeNameEdit.setDropDownHeight(SplashActivity.screenHeight / 3);
    }

    /**
     * Static accessors give helper classes built with this activity access to its private views,
     * state and methods.
     */
    public static EditText getAmountEdit(FuturesPuTongWeiTuoActivity a) { return a.amountEdit; }
    public static EditText getPriceEdit(FuturesPuTongWeiTuoActivity a) { return a.priceEdit; }
    public static TextView getBuyAmountView(FuturesPuTongWeiTuoActivity a) { return a.buyAmountView; }
    public static TextView getBuyPriceView(FuturesPuTongWeiTuoActivity a) { return a.buyPriceView; }
    public static TextView getSellAmountView(FuturesPuTongWeiTuoActivity a) { return a.sellAmountView; }
    public static TextView getSellPriceView(FuturesPuTongWeiTuoActivity a) { return a.sellPriceView; }
    public static TextView getLastCloseView(FuturesPuTongWeiTuoActivity a) { return a.lastCloseView; }
    public static TextView getLatestPriceView(FuturesPuTongWeiTuoActivity a) { return a.latestPriceView; }
    public static TextView getLongPositionView(FuturesPuTongWeiTuoActivity a) { return a.longPositionView; }
    public static TextView getShortPositionView(FuturesPuTongWeiTuoActivity a) { return a.shortPositionView; }
    public static TextView getLowerLimitView(FuturesPuTongWeiTuoActivity a) { return a.lowerLimitView; }
    public static TextView getUpperLimitView(FuturesPuTongWeiTuoActivity a) { return a.upperLimitView; }
    public static Handler getHandler(FuturesPuTongWeiTuoActivity a) { return a.handler23; }
    public static double getInitialPrice(FuturesPuTongWeiTuoActivity a) { return a.initialPrice; }
    /**
     * Assigns the new price and returns it.
     */
    public static double setInitialPrice(FuturesPuTongWeiTuoActivity a, double price) { return a.initialPrice = price; }
    public static double getLatestPrice(FuturesPuTongWeiTuoActivity a) { return a.latestPrice; }
    public static void setExchangeType(FuturesPuTongWeiTuoActivity a, String exchangeType) { a.exchangeType = exchangeType; }
    public static void submitEntrust(FuturesPuTongWeiTuoActivity a, String buySell, String openClose) { a.confirmEntrust(buySell, openClose); }
    public static void loadStockInfo(FuturesPuTongWeiTuoActivity a) { a.loadStockInfo(); }
    /**
     * reloadStockInfo and loadStockInfo run the same method.
     */
    public static void reloadStockInfo(FuturesPuTongWeiTuoActivity a) { a.loadStockInfo(); }
    public static StockQuote getCurrentStock(FuturesPuTongWeiTuoActivity a) { return a.currentStock; }
    public static AutoCompleteTextView getCodeNameEdit(FuturesPuTongWeiTuoActivity a) { return a.codeNameEdit; }
    public static TextView getAvailableAmountView(FuturesPuTongWeiTuoActivity a) { return a.availableAmountView; }
    public static TextView getRiskAmountView(FuturesPuTongWeiTuoActivity a) { return a.riskAmountView; }
    public static int getStockExEventId(FuturesPuTongWeiTuoActivity a) { return a.stockExEventId; }
    public static void setStockExEventId(FuturesPuTongWeiTuoActivity a, int eventId) { a.stockExEventId = eventId; }
    public static boolean isAutoQuery(FuturesPuTongWeiTuoActivity a) { return a.autoQuery; }
    public static void setAutoQuery(FuturesPuTongWeiTuoActivity a, boolean autoQuery) { a.autoQuery = autoQuery; }
    public static boolean isFromStock(FuturesPuTongWeiTuoActivity a) { return a.fromStock; }
    public static void setFromStock(FuturesPuTongWeiTuoActivity a, boolean fromStock) { a.fromStock = fromStock; }
    /** The contract's price step; the price buttons step by it (see getLatestPrice). */
    public static void setTickPrice(FuturesPuTongWeiTuoActivity a, double tick) { a.latestPrice = tick; }
    public static void updateQuote(FuturesPuTongWeiTuoActivity a, QuoteRealTimePacket packet) { a.updateQuoteViews(packet); }

    /**
     * Skips pushes with no answer data or no loaded contract, and those for which setAnsCodeInfo
     * with the contract's code info returns false.
     */
    @Override
    public void onAutoPush(QuoteRtdAutoPacket packet) {
        if (packet == null || packet.getAnsDataObj() == null) {
            return;
        }
        if (currentStock == null) {
            return;
        }
        boolean setted = packet.setAnsCodeInfo(currentStock.getCodeInfo());
        if (!setted) {
            return;
        }

        // The contract's price follows the push and its change percent is cleared before the
        // redraw; updateQuoteViews sees a push packet here, so it leaves the price field
        // untouched.
        currentStock.setPrice(packet.getNewPrice());
        currentStock.setChangePercent(null);

        updateQuoteViews(packet);
    }

    /**
     * Unregistering before super.onPause and registering after super.onResume ties the
     * QuoteRegistry registration to the time the screen is resumed.
     */
    @Override
    public void onPause() {
        QuoteRegistry.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        QuoteRegistry.register(this);
        // Quote views are blanked on every resume, so values from before the pause do not stay on
        // screen.
        clearQuoteViews();
    }
}
