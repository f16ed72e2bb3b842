/*
 * ETF entrust view that reuses etf_shengou_view but hides the available-price row and shows the
 * redeemable-portion row. queryShuhuiPortion sends an EntrustStockPacket built from the current
 * account and stockQuery's exchange type and code, with the reply going to entrustHandler.
 * refreshShuhuiPortion is the static entry point other classes use to trigger that query. Amount
 * checking is done locally with a small zero tolerance rather than through InputValidator.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.EtfShuhuiEntrustHandler;
import unnamed.EtfShuhuiListener;
import unnamed.EtfShuhuiSpinnerListener;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

public class TradeETFshuhuiView extends TradeETFAbstractView {
    private EditText amountEdit;
    public MacsStockExQuery stockQuery;
    public EtfCodeInfoQuery etfCodeQuery;
    private LinkageViewGroup stockLinkage;
    private TextView enableShuhuiPortionView;

    private TableRow enablePriceRow;
    private TableRow shuhuiPortionRow;
    /**
     * This initializer runs only after the base constructor has already called initViews, so
     * initViews must not use this handler.
     */
    Handler entrustHandler = new EtfShuhuiEntrustHandler(this);

    public TradeETFshuhuiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void refreshShuhuiPortion(TradeETFshuhuiView view) {
        view.queryShuhuiPortion();
    }

    public static EditText getAmountEdit(TradeETFshuhuiView view) {
        return view.amountEdit;
    }

    public static TextView getShuhuiPortionView(TradeETFshuhuiView view) {
        return view.enableShuhuiPortionView;
    }

    private void queryShuhuiPortion() {
        String code = getEntrustCode();
        // Nothing is sent while the entered code is null or empty.
        if (code != null && code.length() > 0) {
            EntrustStockPacket packet = new EntrustStockPacket();
            // The subsystem number, entrust prop and entrust bs are fixed here. Only the account,
            // exchange type and code vary between calls.
            packet.setSubSystemNo(103);
            // This class does not override getStockAccount, so the account currently selected in
            // the spinner is sent.
            packet.setStockAccount(getStockAccount());
            packet.setExchangeType(stockQuery.getExchangeType());
            packet.setStockCode(stockQuery.getStockCode());
            packet.setEntrustProp("N");
            packet.setEntrustBs("1");
            TradeQuoteRequests.sendTradeRequest(packet, entrustHandler);
        }
    }

    @Override
    public void bindKeyboard(MySoftKeyBoard keyboard) {
        keyboard.bindEditText(amountEdit);
        keyboard.bindEditText(stockLinkage.getCodeEditText());
    }

    @Override
    public void setCode(String request) {
        stockLinkage.setCode(request);
    }

    @Override
    public void setExtraInfo(String temp) {

    }

    @Override
    public String getConfirmMessage() {
        String ret = "";
        ret += "股票代码：" + stockLinkage.getCode();
        ret += "\n股票名称:" + stockLinkage.getName();
        ret += "\n股东账号:" + getStockAccount();
        ret += "\n赎回数量:" + getQuantity();
        return ret;
    }

    @Override
    public void setViewVisible(boolean isVisiable) {

        stockLinkage.setViewVisible(isVisiable);
        amountEdit.setText("");
    }

    @Override
    public String getAmount() {
        return amountEdit.getText().toString();
    }

    @Override
    public String getStockName() {
        if (stockQuery != null) {
            return stockQuery.getStockName();
        } else if (etfCodeQuery != null) {
            return etfCodeQuery.getStockName();
        }
        return null;
    }

    @Override
    public boolean validateInput() {
        return checkAccountNotEmpty() && checkAmount() && stockLinkage.checkCode();
    }

    @Override
    public String getQuantity() {
        // Returns the same raw text as getAmount; unlike the other two single-code views, blank
        // input is not replaced with "0".
        return amountEdit.getText().toString();
    }

    /**
     * etf赎回的交易所类型
     */
    @Override
    public String getEntrustExchangeType() {
        if (stockQuery != null) {
            return stockQuery.getExchangeType();
        } else if (etfCodeQuery != null) {
            return etfCodeQuery.getExchangeType();
        }
        return null;
    }

    @Override
    public String getEntrustCode() {
        return stockLinkage.getCode();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The base account row was inflated first, and this layout is appended below it.
        inflate(getContext(), R.layout.etf_shengou_view, this);
        //设置"可赎回份额"
        enableShuhuiPortionView = (TextView) findViewById(R.id.enable_shuhui_portion);

        //隐藏可用价格一行
        enablePriceRow = (TableRow) findViewById(R.id.enable_price_row);
        enablePriceRow.setVisibility(View.GONE);
        amountEdit = (EditText) findViewById(R.id.price_amount);
        stockLinkage = (LinkageViewGroup) findViewById(R.id.LinkedGroup);
        stockLinkage.setCodeLabel("赎回代码");
        stockLinkage.setNameLabel("股票名称");
        //显示"可赎回份额"
        shuhuiPortionRow = (TableRow) findViewById(R.id.enable_shuhui_portion_row);
        shuhuiPortionRow.setVisibility(View.VISIBLE);
        // Replaces the AccountSpinnerListener set by the base initViews, so account changes go to
        // EtfShuhuiSpinnerListener.
        accountSpinner.setOnItemSelectedListener(new EtfShuhuiSpinnerListener(this));
        stockLinkage.setLinkListener(new EtfShuhuiListener(this));
    }

    public boolean checkAmount() {
        // valid becomes true only in the positive branch, so every error path returns false after
        // showing exactly one error.
        int errorId = 0;
        boolean valid = false;
        String amount = amountEdit.getText().toString();
        if (LicenseUtil.isEmpty(amount)) {
            errorId = R.string.amountisnull;
        } else {
            try {
                double amountValue = Double.parseDouble(amount);
                // Values within ±0.0001 of zero count as zero. For example, "0.00005" gives
                // amountiszero, "-1" gives amountisnegative, "abc" gives amountiserror, an empty
                // field gives amountisnull, and "5" passes.
                if (amountValue > -0.0001 && amountValue < 0.0001) {
                    errorId = R.string.amountiszero;
                } else if (amountValue <= -0.0001) {
                    errorId = R.string.amountisnegative;
                } else {
                    valid = true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                errorId = R.string.amountiserror;
            }
        }

        if (errorId != 0) {
            showError(errorId);
        }

        return valid;
    }



}
