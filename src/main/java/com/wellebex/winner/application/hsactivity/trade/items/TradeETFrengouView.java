/*
 * ETF entrust view with one linked code group for the 认购代码, an amount field and a line showing the
 * available price. Validation checks account, amount and code in that order. The quantity is fixed
 * at "1" and the entered value is reported through getAmount, where blank input reads as "0".
 * Exchange type and name come from stockQuery, else etfCodeQuery; both fields are public and not
 * assigned in this class.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.EtfRengouListener;
import unnamed.InputValidator;
import unnamed.LicenseUtil;

public class TradeETFrengouView extends TradeETFAbstractView {
	private EditText jedb;
	public MacsStockExQuery stockQuery;
	public EtfCodeInfoQuery etfCodeQuery;
	private LinkageViewGroup lvg;
	private TextView enablePriceView;

	public TradeETFrengouView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public static TextView getEnablePriceView(TradeETFrengouView view) {
		return view.enablePriceView;
	}

	public static EditText getAmountEdit(TradeETFrengouView view) {
		return view.jedb;
	}

	@Override
	public void bindKeyboard(MySoftKeyBoard keyboard) {
		keyboard.bindEditText(jedb);
		keyboard.bindEditText(lvg.getCodeEditText());
	}

	@Override
	public void setCode(String request) {
		lvg.setCode(request);
	}

	@Override
	public String getConfirmMessage() {
		String ret = "";
		ret += "股票代码：" + lvg.getCode();
		ret += "\n股票名称:" + lvg.getName();
		ret += "\n股东账号:" + getStockAccount();
		ret += "\n认购金额:" + getAmount();
		return ret;
	}

	@Override
	public void setViewVisible(boolean isVisiable) {
		lvg.setViewVisible(isVisiable);
		jedb.setText("");
	}

	@Override
	public String getAmount() {
		String ret = jedb.getText().toString();
		// Example: an empty or whitespace-only field gives "0", so the confirm text never shows an
		// empty amount. checkAmount reads the raw text, not this substitute.
		if (LicenseUtil.isBlank(ret)) {
			ret = "0";
		}
		return ret;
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
		return checkAccountNotEmpty() && checkAmount() && lvg.checkCode();
	}

	@Override
	public String getQuantity() {
		// Always "1"; the entered value is reported by getAmount instead.
		return "1";
	}

	/**
	 * etf认购的交易所类型
	 */
	@Override
	public String getEntrustExchangeType() {

		if (stockQuery != null)
			return stockQuery.getExchangeType();
		else if (etfCodeQuery != null) {
			return etfCodeQuery.getExchangeType();
		}
		return null;
	}

	@Override
	protected void initViews() {
		super.initViews();
		inflate(getContext(), R.layout.etf_shengou_view, this);
		enablePriceView = (TextView) findViewById(R.id.enable_price);
		jedb = (EditText) findViewById(R.id.price_amount);
		lvg = (LinkageViewGroup) findViewById(R.id.LinkedGroup);
		lvg.setCodeLabel("认购代码");
		lvg.setNameLabel("股票名称");
		// Relabels the etf_shengou_view layout shared with TradeETFshengouView, which keeps the
		// layout's own label.
		TextView tv = (TextView) findViewById(R.id.rengou_price);
		tv.setText("认购金额");
		// Pointing priceView at the available-price view is what makes showPriceTip do anything
		// for this screen.
		priceView = enablePriceView;
		lvg.setLinkListener(new EtfRengouListener(this));

	}

	@Override
	public String getEntrustCode() {

		return lvg.getCode();
	}

	@Override
	public void setExtraInfo(String temp) {

	}

	public boolean checkAmount() {
		int error = InputValidator.validateAmount(jedb.getText().toString());
		boolean valid = true;
		if (error != 0) {
			showError(error);
			valid = false;
		}
		return valid;
	}

}
