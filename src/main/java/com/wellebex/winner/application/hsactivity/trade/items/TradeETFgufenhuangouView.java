/*
 * ETF entrust view with two linked code groups: lvg1 holds the 股票代码, and lvg2, an offline group,
 * holds the 认购代码 that getEntrustCode returns. The public query fields (stockQuery, stockCodeQuery,
 * etfCodeQuery) are read here but not assigned in this class. Exchange type and account come from
 * etfCodeQuery. Unlike the base view, getStockAccount resolves the account through
 * getAccountForStock rather than the spinner, so validating or building the confirm text can open
 * the account dialog.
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

import unnamed.EtfGufenhuangouListener;
import unnamed.InputValidator;
import unnamed.OfflineLinkageListener;

public class TradeETFgufenhuangouView extends TradeETFAbstractView {
	private EditText jedb;
	public MacsStockExQuery stockQuery;
	public EtfCodeInfoQuery etfCodeQuery;
	public EtfCodeInfoQuery stockCodeQuery;
	private LinkageViewGroup lvg1;
	private OfflineLinkageViewGroup lvg2;

	private TextView ntzsTextView;

	public TradeETFgufenhuangouView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static TextView getEnableNumView(TradeETFgufenhuangouView view) {
		return view.ntzsTextView;
	}

	public static EditText getAmountEdit(TradeETFgufenhuangouView view) {
		return view.jedb;
	}

	@Override
	public void bindKeyboard(MySoftKeyBoard keyboard) {

		keyboard.bindEditText(jedb);
		keyboard.bindEditText(lvg1.getCodeEditText());
		keyboard.bindEditText(lvg2.getCodeEditText());

	}

	@Override
	public void setCode(String request) {
		lvg1.setCode(request);
	}

	@Override
	public String getConfirmMessage() {
		String ret = "";
		ret += "股票代码：" + lvg1.getCode();
		ret += "\n股票名称:" + lvg1.getName();
		ret += "\n股东账号:" + getStockAccount();
		ret += "\n换购数量:" + getQuantity();
		return ret;
	}

	@Override
	public void setViewVisible(boolean isVisiable) {
		lvg1.setViewVisible(isVisiable);
		jedb.setText("");
		// Unlike the other ETF views here, this one clears the cached account when shown or
		// hidden, so the next getStockAccount asks again.
		resetAccount();
	}

	@Override
	public String getQuantity() {
		return jedb.getText().toString();
	}

	@Override
	public String getStockName() {
		if (stockQuery != null) {
			return stockQuery.getStockName();
		}
		if (stockCodeQuery != null) {
			return stockCodeQuery.getStockName();
		}
		return null;
	}

	@Override
	public boolean validateInput() {
		// The account check runs first and may open the dialog. && skips the remaining checks
		// after the first false.
		return checkAccountNotEmpty() && checkAmount() && lvg1.checkCode() && lvg2.checkCode();
	}

	@Override
	public String getAmount() {
		return jedb.getText().toString();
	}

	public void setOfflineVisible(boolean isVisiable) {
		lvg2.setViewVisible(isVisiable);
	}

	@Override
	public String getStockAccount() {
		if (etfCodeQuery != null) {
			// Returns null until etfCodeQuery is set, which makes checkAccountNotEmpty fail.
			return getAccountForStock(etfCodeQuery.getExchangeType());

		}
		return null;
	}

	/**
	 * Gives spinner access with the same '-' stripping as the base getStockAccount, which this
	 * class overrides.
	 */
	public String getSelectedAccountCode() {
		String accountCode = null;
		if (accountSpinner.getSelectedItem() != null) {
			accountCode = accountSpinner.getSelectedItem().toString();

			if (accountCode.indexOf("-") > 0 && accountCode.length() > accountCode.indexOf("-") + 1) {
				accountCode = accountCode.substring(accountCode.indexOf("-") + 1);
			}

		}
		return accountCode;
	}

	public boolean checkAmount() {
		// A result of 0 means valid. Any other value is passed to showError, which treats it as a
		// string resource id.
		int error = InputValidator.validateAmount(jedb.getText().toString());
		if (error != 0) {
			showError(error);
			return false;
		}
		return true;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Inflates this layout below the base account row in the same vertical LinearLayout.
		inflate(getContext(), R.layout.etf_gufenhuangou_view, this);
		ntzsTextView = (TextView) findViewById(R.id.enable_num);
		jedb = (EditText) findViewById(R.id.price_amount);
		lvg2 = (OfflineLinkageViewGroup) findViewById(R.id.rengouLinkedGroup);
		lvg2.setCodeLabel("认购代码");
		lvg2.setNameLabel("认购名称");
		lvg1 = (LinkageViewGroup) findViewById(R.id.stockLinkedGroup);
		lvg1.setCodeLabel("股票代码");
		lvg1.setNameLabel("股票名称");
		lvg1.setLinkListener(new EtfGufenhuangouListener(this));
		lvg2.setLinkListener(new OfflineLinkageListener(this));

	}

	/**
	 * 股份换购返回交易所类型
	 */
	@Override
	public String getEntrustExchangeType() {

		return etfCodeQuery != null ? etfCodeQuery.getExchangeType() : null;
	}

	@Override
	public String getEntrustCode() {

		return lvg2.getCode();
	}

	@Override
	public void setExtraInfo(String temp) {

	}

	public String getStockCode() {
		return lvg1.getCode();
	}

	public String getExchangeType() {
		// Prefers stockQuery's exchange type, otherwise stockCodeQuery's.
		return stockQuery != null ? stockQuery.getExchangeType() : stockCodeQuery.getExchangeType();
	}

	/** 换购的ETF（认购代码）一侧：代码、交易所类别与所选股东账号 */
	public String getComponentCode() {
		return getEntrustCode();
	}

	public String getComponentExchangeType() {
		return getEntrustExchangeType();
	}

	/**
	 * This does not override the base's private loadAccountAdapter, which refreshAccounts still
	 * calls. It only returns the spinner's selected account code.
	 */
	public String loadAccountAdapter() {
		return getSelectedAccountCode();
	}
}
