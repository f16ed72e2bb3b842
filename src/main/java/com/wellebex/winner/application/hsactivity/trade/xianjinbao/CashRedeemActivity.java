/*
 * Screen for redeeming a cash product. It binds a code field and an amount field to one soft
 * keyboard and sends two requests through TradeQuoteRequests, both with queryCallback: a
 * redeemable-amount query and the redeem order. Edits to the code field pass through a
 * DecimalTextWatcher to CashRedeemInputWatcher. The static accessors at the bottom let helper
 * classes read the result views, store fundCode and fundCompany, clear the inputs and start the
 * query.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRedeemPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashRedeemableQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.CashRedeemCallback;
import unnamed.CashRedeemInputWatcher;
import unnamed.DecimalTextWatcher;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 现金宝赎回
 * 
 * 
 */
public class CashRedeemActivity extends AbstractActivity implements
		View.OnClickListener {

	private EditText fundCodeInput;
	private EditText amountInput;
	private TextView nameView;
	private TextView enableAmountView;
	private Button resetButton;
	private Button okButton;
	/**
	 * These two fields change only through the static setters and feed the redeemable query; the
	 * redeem packet takes its code from the input field instead.
	 */
	private String fundCompany;
	private String fundCode;
	
	/**
	 * Built during field initialisation with this activity, so it exists before initViews runs.
	 * The same instance receives the replies to both requests sent from this screen.
	 */
	private NetworkListener queryCallback = new CashRedeemCallback(this);


	/**
	 * 初始化控件和软键盘
	 */
	private void setUpViews() {
		fundCodeInput = (EditText) findViewById(R.id.cash_register_code);
		amountInput = (EditText) findViewById(R.id.cash_redeem_amount);
		nameView = (TextView) findViewById(R.id.cash_register_name);
		enableAmountView = (TextView) findViewById(R.id.cash_redeem_enable_amount);
		resetButton = (Button) findViewById(R.id.reset_btn);
		resetButton.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);

		ScrollView sv = (ScrollView) findViewById(R.id.sv);
        // secondSoftKeyboard is inherited. Both inputs share this one keyboard instance, which is
        // also given the scroll view.
        secondSoftKeyboard = new MySoftKeyBoard(this, 0);
        secondSoftKeyboard.setScrollView(sv);
        secondSoftKeyboard.bindEditText(fundCodeInput);
        secondSoftKeyboard.bindEditText(amountInput);
        
        // Only the code field gets this watcher, so edits to the amount field start nothing.
        DecimalTextWatcher watcher = new DecimalTextWatcher(3,6);
        watcher.setTextChangeListener(new CashRedeemInputWatcher(this));

        fundCodeInput.addTextChangedListener(watcher);
	}

	/**
	 * 查询可赎回数量
	 */
	private void queryRedeemableAmount() {
		// 发送请求
		CashRedeemableQuery fund = new CashRedeemableQuery();
		// Uses the stored fields, not the text box. A caller must set them through setFundCode and
		// setFundCompany first, or the packet carries null.
		fund.setFundCode(fundCode);
		fund.setFundCompany(fundCompany);
		TradeQuoteRequests.sendTradeRequest(fund, this.queryCallback);
		
	}

	/**
	 * 校验输入并提交赎回委托
	 */
	private void submitRedeem() {
		// Checks run in order and stop at the first failure: empty code, then empty amount, then
		// an amount that Double.parseDouble rejects, such as "1.2.3".
		String str = fundCodeInput.getText().toString();
		if(LicenseUtil.isEmpty(str)) {
			LicenseUtil.showToast("产品代码不能为空");
			return;
		}
		
		str = amountInput.getText().toString();
		if(LicenseUtil.isEmpty(str)) {
			LicenseUtil.showToast("赎回数量不能为空");
			return;
		}
		try {
			// Parsed only to validate. The packet gets the raw text, so "010" is sent exactly as
			// typed.
			Double.parseDouble(str);
		} catch(Exception e) {
			// A parse failure goes to showStatusMessage, while empty fields get a toast.
			showStatusMessage("赎回数量输入错误");
			return;
		}
		
		// Progress is shown only after every check passes, so the early returns never call
		// showProgress.
		showProgress();
		CashProductRedeemPacket packet = new CashProductRedeemPacket();
		packet.setFundCode(fundCodeInput.getText().toString());
		packet.setFundCompany(fundCompany);
		packet.setEntrustAmount(amountInput.getText().toString());
		TradeQuoteRequests.sendTradeRequest(packet, queryCallback);
	}

	@Override
	public void initViews(Bundle savedState) {
		// The layout must be set before setUpViews, because its findViewById calls look up views
		// in this layout.
		setContentView(R.layout.cash_redeem_activity);

		setUpViews();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_btn:
			// Reset also clears the code. Passing false would keep the code and clear only the
			// name, amount and redeemable amount.
			clearInputs(true);
			break;
		case R.id.ok_btn:
			submitRedeem();
			break;
		}
	}
	
	private void clearInputs(boolean withResetFundCode) {
		if(withResetFundCode) {
			fundCodeInput.setText("");
		}
		nameView.setText("");
		amountInput.setText("");
		enableAmountView.setText("");
	}

	/**
	 * Static accessors for helper classes. triggerQuery runs the redeemable query with whatever
	 * fundCode and fundCompany were last set.
	 */
	public static TextView getNameView(CashRedeemActivity a) { return a.nameView; }
	public static TextView getEnableAmountView(CashRedeemActivity a) { return a.enableAmountView; }
	public static NetworkListener getQueryCallback(CashRedeemActivity a) { return a.queryCallback; }
	public static void setFundCompany(CashRedeemActivity a, String fundCompany) { a.fundCompany = fundCompany; }
	public static void setFundCode(CashRedeemActivity a, String fundCode) { a.fundCode = fundCode; }
	public static void triggerQuery(CashRedeemActivity a) { a.queryRedeemableAmount(); }
	public static void clearInputs(CashRedeemActivity a, boolean withResetFundCode) { a.clearInputs(withResetFundCode); }
}
