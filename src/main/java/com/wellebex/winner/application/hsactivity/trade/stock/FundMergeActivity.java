/*
 * Runs the fund merge form: the user picks a shareholder account, enters a fund code and an
 * amount, and submits a merge request. Code edits go to FundMergeCodeWatcher; triggerQueryAmount
 * sends a packet asking how much can be split for the code, spinner account and exchangeType.
 * Submit goes through validateAndMerge and then sendMergePacket. Both packets go out through
 * networkHandler, and the outside helpers feed results back through the static accessors. Both
 * packets carry whatever exchangeType holds, which is null until setExchangeType is called.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskCanPartitionAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDiskMergePacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.AmountTextWatcher2;
import unnamed.DecimalTextWatcher;
import unnamed.FundMergeClickListener;
import unnamed.FundMergeCodeWatcher;
import unnamed.FundMergeNetworkHandler;
import unnamed.InputValidator;
import unnamed.ErrorDialogRunnable;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

public class FundMergeActivity extends TradeAbstractActivity {

    /**
     * 股东账号Spinner
     */
    private Spinner shareholderSpinner;

    /**
     * 基金代码
     */
    private EditText fundCodeEdit;

    /**
     * 基金名称
     */
    private EditText fundNameEdit;

    /**
     * 可用份额
     */
    private EditText availableAmountEdit;

    /**
     * Amount to merge; AmountTextWatcher2 watches it and InputValidator checks it before sending.
     */
    private EditText amountEdit;


    /**
     * 提交按钮
     */
    private Button submitButton;

    /**
     * Shares clickListener with the submit button.
     */
    private Button clearButton;

    /**
     * 监听器
     */
    private View.OnClickListener clickListener = new FundMergeClickListener(this);

    /**********************变量部分****************************/
    private String exchangeType;

    /**
     * Stored and read only through setStockInfo and getStockInfo.
     */
    private StockInfo stockInfo;
    /**
     * Set only by maskString; the merge packet takes its account from the spinner instead.
     */
    private String stockAccount;
    /**
     * Reads the account entries with no null check, so they must already be loaded when initViews
     * runs. Each label is market label, "-", account; getSelectedAccount splits it back apart.
     */
    protected void fillShareholderSpinner() {
        CharSequence[][] sequences = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();

        int i = sequences[0].length;
        CharSequence[] sequences1 = new CharSequence[i];
        for (int j = 0; j < i; j++) {
            sequences1[j] = LicenseUtil.getMarketLabel(sequences[0][j]) + "-" + sequences[1][j];
        }
        ArrayAdapter<CharSequence> shareholderAdapter = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item_mktbuy, sequences1);
        shareholderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shareholderSpinner.setAdapter(shareholderAdapter);

    }

    /**
     * The available amount goes back to the "--" placeholder rather than empty text.
     */
    public void clearForm() {
        fundCodeEdit.setText("");
        fundNameEdit.setText("");
        availableAmountEdit.setText("--");
        amountEdit.setText("");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.trade_fund_merge_activity);
        // Views are bound after the base initViews; fillShareholderSpinner needs
        // shareholderSpinner, so it must follow bindViews.
        super.initViews(savedInstanceState);
        bindViews();
        fillShareholderSpinner();
    }

    /**
     * Selects the first spinner row whose exchange type equals message and returns that row's
     * account. With no match it returns the previous stockAccount, which is null before any match.
     * The loop bound is the adapter count, which matches the entry count as fillShareholderSpinner
     * builds it.
     */
    public String maskString(String message) {
        Adapter adapter = shareholderSpinner.getAdapter();
        int shareCount = adapter.getCount();

        CharSequence[][] sequences = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getDisplayEntries();
        for (int i = 0; i < shareCount; i++) {
            if (sequences[0][i].equals(message)) {
                shareholderSpinner.setSelection(i);
                stockAccount = sequences[1][i].toString();
                return stockAccount;
            }
        }
        return stockAccount;
    }

    @Override
    public CharSequence getAppTitle() {
        return "基金合并";
    }

    private void bindViews() {

        shareholderSpinner = (Spinner) findViewById(R.id.fund_merge_shareholder_sp);
        fundCodeEdit = (EditText) findViewById(R.id.fundcode_et);
        fundNameEdit = (EditText) findViewById(R.id.fundname_et);
        availableAmountEdit = (EditText) findViewById(R.id.availableamount_et);
        amountEdit = (EditText) findViewById(R.id.amount_et);

        // Name and available amount are display-only, filled from lookup results, so they cannot
        // take focus or show a cursor.
        availableAmountEdit.setCursorVisible(false);
        availableAmountEdit.setFocusable(false);
        availableAmountEdit.setFocusableInTouchMode(false);

        fundNameEdit.setCursorVisible(false);
        fundNameEdit.setFocusable(false);
        fundNameEdit.setFocusableInTouchMode(false);

        amountEdit.addTextChangedListener(new AmountTextWatcher2(this));

        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(clickListener);

        clearButton = (Button) findViewById(R.id.clear_button);
        clearButton.setOnClickListener(clickListener);

        // One keyboard serves both editable fields.
        secondSoftKeyboard = new MySoftKeyBoard(this, 0);
        secondSoftKeyboard.bindEditText(fundCodeEdit);
        secondSoftKeyboard.bindEditText(amountEdit);

        DecimalTextWatcher decimalTextWatcher = new DecimalTextWatcher(1, 6);
        decimalTextWatcher.setTextChangeListener(new FundMergeCodeWatcher(this));
        // Fund code edits reach FundMergeCodeWatcher through the watcher.
        fundCodeEdit.addTextChangedListener(decimalTextWatcher);
    }

    /**
     * Uses the current code, the spinner account and exchangeType as they stand when called.
     */
    private void queryCanPartitionAmount() {
        FundDiskCanPartitionAmountPacket packet = new FundDiskCanPartitionAmountPacket();
        packet.setStockCode(getFundCode());
        packet.setStockAccount(getSelectedAccount());
        packet.setExchangeType(exchangeType);
        TradeQuoteRequests.sendTradeRequest(packet, networkHandler);
    }

    /**
     * Checks run in order: code, account, then amount. The first failure shows a message and
     * stops, and a nonzero validator result is passed to showToastRes.
     */
    private void validateAndMerge() {
        if (LicenseUtil.isEmpty(fundCodeEdit.getText().toString())) {
            FundPanHouZhuanHuanActivity.showErrorDialog("基金代码不能为空！", this);
            return;
        }
        String account = getSelectedAccount();
        if (account == null || LicenseUtil.isEmpty(account)) {
            FundPanHouZhuanHuanActivity.showErrorDialog("股东账号不能为空！", this);
            return;
        }
        String amount = amountEdit.getText().toString();
        int r = InputValidator.validateAmount(amount);
        if (r != 0) {
            showToastRes(r);
            return;
        }
        sendMergePacket();
    }

    /**
     * The amount is read from the field again, the same text validateAndMerge just checked.
     */
    private void sendMergePacket() {
        FundDiskMergePacket packet = new FundDiskMergePacket();
        packet.setStockCode(getFundCode());
        packet.setAmount(amountEdit.getText().toString());
        // Uses the spinner account, the same one checked in validateAndMerge.
        packet.setStockAccount(getSelectedAccount());
        packet.setExchangeType(exchangeType);
        TradeQuoteRequests.sendTradeRequest(packet, networkHandler);
    }

    /**
     * Created at construction, so it exists before any packet is sent.
     */
    public Handler networkHandler = new FundMergeNetworkHandler(this);

    private String getFundCode() {
        return fundCodeEdit.getText().toString();
    }

    /**
     * Takes the part after the first "-" of the selected label: "L-X" gives "X". Returns null when
     * nothing is selected.
     */
    private String getSelectedAccount() {
        Object obj = shareholderSpinner.getSelectedItem();
        return obj != null ? obj.toString().split("-")[1] : null;
    }

    /**
     * The builder is prepared on the calling thread and then handed to runOnUiThread inside
     * ErrorDialogRunnable.
     */
    private void showResultDialog(String message, Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_info).setCancelable(true)
                .setTitle("交易结果").setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        runOnUiThread(new ErrorDialogRunnable(this, builder));
    }

    // Access to other class members

    public static void triggerValidate(FundMergeActivity a) {
        // These static bridges give outside helper classes access to private members; the setters
        // return the value assigned.
        a.validateAndMerge();
    }

    public static void triggerQueryAmount(FundMergeActivity a) {
        a.queryCanPartitionAmount();
    }

    public static void showResult(FundMergeActivity a, String message, Context context) {
        a.showResultDialog(message, context);
    }

    public static String getFundCodeOf(FundMergeActivity a) {
        return a.getFundCode();
    }

    public static EditText getFundNameEdit(FundMergeActivity a) {
        return a.fundNameEdit;
    }

    public static EditText getAvailableAmountEdit(FundMergeActivity a) {
        return a.availableAmountEdit;
    }

    public static StockInfo setStockInfo(FundMergeActivity a, StockInfo s) {
        return a.stockInfo = s;
    }

    public static StockInfo getStockInfo(FundMergeActivity a) {
        return a.stockInfo;
    }

    public static String setExchangeType(FundMergeActivity a, String s) {
        return a.exchangeType = s;
    }

    public static String getExchangeType(FundMergeActivity a) {
        return a.exchangeType;
    }

}
