/*
 * Lays out an ETF form on top of TradeETFAbstractView. initViews inflates the layout, labels the
 * linked code and name group, gives it a listener and points the inherited priceView at
 * enableNumView. The amount typed into amountEdit is returned by both getPrice and getAmountText,
 * so the description, validation and callers all read that one field. codeInfoQuery is a public
 * field assigned from outside; until it is set, getExchangeType and getStockName return null.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.EtfCashRengouListener;
import unnamed.InputValidator;

public class TradeETFxianjinrengouView extends TradeETFAbstractView {
    public EtfCodeInfoQuery codeInfoQuery;
    private TextView enableNumView;
    private EditText amountEdit;
    private TextView rengouUpView;
    private TextView rengouDownView;
    private OfflineLinkageViewGroup linkageGroup;

    public TradeETFxianjinrengouView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
	protected void initViews() {
        super.initViews();
        inflate(getContext(), R.layout.etf_xianjinrengou_view, this);
        enableNumView = (TextView) findViewById(R.id.enable_num);
        amountEdit = (EditText) findViewById(R.id.price_amount);
        rengouUpView = (TextView) findViewById(R.id.rengou_up);
        rengouDownView = (TextView) findViewById(R.id.rengou_down);
        linkageGroup = (OfflineLinkageViewGroup) findViewById(R.id.LinkedGroup);
        linkageGroup.setCodeLabel("认购代码");
		linkageGroup.setNameLabel("认购名称");
        // The available-funds label is exposed as priceView, so inherited code that shows the
        // price tip writes the available funds there.
        priceView = enableNumView;
		// The listener is built with this view, after all widgets have been looked up.
		linkageGroup.setListener(new EtfCashRengouListener(this));
    }

	/**
	 * Static accessors give code outside the class read access to the private widgets.
	 */
	public static TextView getEnableNumView(TradeETFxianjinrengouView view) {
		return view.enableNumView;
	}

	public static EditText getAmountEdit(TradeETFxianjinrengouView view) {
		return view.amountEdit;
	}

	public static TextView getRengouUpView(TradeETFxianjinrengouView view) {
		return view.rengouUpView;
	}

	public static TextView getRengouDownView(TradeETFxianjinrengouView view) {
		return view.rengouDownView;
	}

	@Override
	public String getExchangeType() {
		return codeInfoQuery != null ? codeInfoQuery.getExchangeType() : null;
	}

	@Override
	public void attachKeyBoard(MySoftKeyBoard keyBoard) {
		keyBoard.bindEditText(amountEdit);
		keyBoard.setScrollView(linkageGroup.getScrollView());
	}

	/**
	 * Does nothing, so calls from shared code leave enableNumView unchanged.
	 */
	@Override
	public void setEnableAmount(String s) {
	}

	@Override
	public void setCodeText(String code) {
		linkageGroup.setCode(code);
	}

	@Override
	public void reset(boolean flag) {
		// The flag is passed on to the linked group; only the amount is cleared here, and
		// enableNumView keeps its text.
		linkageGroup.reset(flag);
		amountEdit.setText("");
	}

	@Override
	public String getDescription() {
        String description = "股票代码："+linkageGroup.getCode();
        description += "\n股票名称:" + linkageGroup.getName();
        description = description + "\n股东账号:" + getAccount();
        description = description + "\n认购金额:" + getPrice();
		return description;
	}

	@Override
	public boolean isValid() {
		// Checks run left to right and stop at the first failure, so at most one error is shown:
		// account, then amount, then code.
		return checkAccountNotEmpty() && checkAmount()
                && linkageGroup.isCodeValid();
	}

	@Override
	public String getAmountText() {
        return getPrice();
	}

	@Override
	public String getStockName() {
        return codeInfoQuery != null ? codeInfoQuery.getStockName() : null;

	}

	@Override
	public String getPrice() {
        return amountEdit.getText().toString();

	}

	@Override
	public String getCode() {
        return linkageGroup.getCode();
	}

	/**
	 * InputValidator.validateAmount returns 0 for acceptable text; any other value is an error id
	 * handed to showError, and the method then returns false.
	 */
	public boolean checkAmount() {
		boolean flag = true;
		int error;
		if ((error = InputValidator.validateAmount(
                amountEdit.getText().toString())) != 0) {
			showError(error);
			flag = false;
		}
		return flag;
	}
}
