/*
 * Screen for registering a cash product. The code comes from a spinner, the reserve amount is
 * typed on the soft keyboard, and a status spinner offers two fixed entries. setUpViews sends a
 * fund-type query with queryCallback and hands code selections to FundCodeSelectListener. On
 * submit, the selected code, amount, status position and stored company go into a
 * CashProductRegPacket, which is sent with the same callback. The static accessors let helper
 * classes store an adapter, the fund quote and the company, and reach the name view and the code
 * spinner.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.CashRegisterCallback;
import unnamed.FundCodeSelectListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 现金宝产品登记
 * 
 * 
 */
public class CashRegisterActivity extends AbstractActivity implements
		View.OnClickListener {

	private Spinner fundCodeSpinner;
	private EditText moneyInput;
	private TextView nameView;
	private Spinner statusSpinner;
	private Button resetButton;
	private Button okButton;
	private ArrayAdapter<String> codeAdapter;
	private FundQuoteQuery fundQuote;
	private String fundCompany;
	
	/**
	 * Created with this activity at construction. It receives both the fund-type reply and the
	 * registration reply.
	 */
	private NetworkListener queryCallback = new CashRegisterCallback(this);


	/**
	 * 初始化控件和软键盘
	 */
	private void setUpViews() {
		fundCodeSpinner = (Spinner) findViewById(R.id.cash_register_code);
		moneyInput = (EditText) findViewById(R.id.cash_register_money);
		nameView = (TextView) findViewById(R.id.cash_register_name);
		statusSpinner = (Spinner) findViewById(R.id.cash_register_status);
		// The positions of these labels become the status that is sent: 正常 is "0" and 停止 is "1".
		// Reordering them changes what is submitted.
		ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, new String[] { "正常", "停止" });
		statusAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statusSpinner.setAdapter(statusAdapter);

		resetButton = (Button) findViewById(R.id.reset_btn);
		resetButton.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);

		ScrollView sv = (ScrollView) findViewById(R.id.sv);
        // Only the amount field is bound to the soft keyboard, because the code is picked from a
        // spinner.
        secondSoftKeyboard = new MySoftKeyBoard(this, 0);
        
        secondSoftKeyboard.setScrollView(sv);
        secondSoftKeyboard.bindEditText(moneyInput);
        
        // Sent as soon as the views exist; the reply goes to queryCallback.
        TradeQuoteRequests.queryFundOType(queryCallback);
        
        fundCodeSpinner.setOnItemSelectedListener(new FundCodeSelectListener(this));
	}

	/**
	 * 校验输入并提交产品登记
	 */
	private void submitRegistration() {
		
		// getSelectedItem is null when the spinner has no items. In that case submit returns
		// silently, with no toast.
		if (fundCodeSpinner.getSelectedItem() == null) {
			return;
		}
		String str = fundCodeSpinner.getSelectedItem().toString();
		
		// A selected item can still render as an empty string, and this check catches that.
		if(LicenseUtil.isEmpty(str)) {
			LicenseUtil.showToast("产品代码不能为空");
			return;
		}
		
		
		
		String str2 = moneyInput.getText().toString();
		if(LicenseUtil.isEmpty(str2)) {
			LicenseUtil.showToast("预留金额不能为空");
			return;
		}
		try {
			// Parsed only to validate. The typed text goes into the packet unchanged.
			Double.parseDouble(str2);
		} catch(Exception e) {
			showStatusMessage("预留金额输入错误");
			return;
		}
		
		showProgress();
		CashProductRegPacket packet = new CashProductRegPacket();
		packet.setFundCode(str);
		packet.setOfcashBalance(str2);
		// The status is the spinner position as text. For example, picking 停止 sends "1".
		packet.setOfcashStatus(String.valueOf(statusSpinner.getSelectedItemPosition()));
		packet.setFundCompany(fundCompany);
		packet.setStockAccount("");
		packet.setTransAccount("");

		TradeQuoteRequests.sendTradeRequest(packet, queryCallback);
	}



	@Override
	public void initViews(Bundle savedState) {
		// The layout must come first so that setUpViews can find its views.
		setContentView(R.layout.cash_register_activity);

		setUpViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_btn:
			clearInputs(true);
			break;
		case R.id.ok_btn:
			submitRegistration();
			break;
		}
	}
	
	/**
	 * Clears the amount and moves the status back to position 0 (正常). The code spinner and the
	 * name view keep their values.
	 */
	private void clearInputs(boolean withResetFundCode) {
		moneyInput.setText("");
		statusSpinner.setSelection(0);
	}

	public void setCodeAdapter(ArrayAdapter<String> codeAdapter) {
		this.codeAdapter = codeAdapter;
	}

	public FundQuoteQuery getFundQuote() {
		return fundQuote;
	}

	public void setFundQuote(FundQuoteQuery fundQuote) {
		this.fundQuote = fundQuote;
	}

	public void setFundCompany(String fundCompany) {
		this.fundCompany = fundCompany;
	}

	/**
	 * Static forms of the accessors, so helper classes can reach private state and views.
	 */
	public static FundQuoteQuery getFundQuote(CashRegisterActivity a) { return a.fundQuote; }
	public static void setFundQuote(CashRegisterActivity a, FundQuoteQuery fundQuote) { a.fundQuote = fundQuote; }
	public static ArrayAdapter<String> getStatusAdapter(CashRegisterActivity a) { return a.codeAdapter; }
	public static void setStatusAdapter(CashRegisterActivity a, ArrayAdapter<String> adapter) { a.codeAdapter = adapter; }
	public static void clearInputs(CashRegisterActivity a, boolean withResetFundCode) { a.clearInputs(withResetFundCode); }
	public static TextView getNameView(CashRegisterActivity a) { return a.nameView; }
	public static Spinner getFundCodeSpinner(CashRegisterActivity a) { return a.fundCodeSpinner; }

}
