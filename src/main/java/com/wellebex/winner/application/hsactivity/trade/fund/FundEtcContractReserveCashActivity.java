/*
 * Shows the reserved cash amount and changes it. initViews fixes the currency to a single entry,
 * makes the current amount and time fields read-only, binds the modify field to the soft keyboard,
 * and sends a CashProductWithdrawQuery. Reset clears the modify field. OK checks the entered
 * amount and sends it in a CashProductWithdrawPacket. Both requests reply to one shared listener,
 * and the static helpers let other classes reach the read-only fields and re-run the query.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.ReserveCashNetworkHandler;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

public class FundEtcContractReserveCashActivity extends TradeAbstractActivity implements View.OnClickListener {

	private Spinner currencySpinner;
	private EditText currentMoneyEdit;
	private EditText timeEdit;
	private EditText modifyEdit;
	private Button resetButton;
	private Button okButton;
	private TextView tipText;

	/**
	 * The same listener handles the reply to the initial query and to the withdraw packet.
	 */
	private NetworkListener queryCallback = new ReserveCashNetworkHandler(this);

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.fund_etc_contract_reserve_cash_activity);
		currencySpinner = (Spinner) findViewById(R.id.money_type_spinner);
		// Only one currency is offered, and the selection is never copied into the packet.
		final String[] types = { "人民币" };
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, types);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currencySpinner.setAdapter(typeAdapter);
		currentMoneyEdit = (EditText) findViewById(R.id.current_money_edit);
		currentMoneyEdit.setEnabled(false);
		timeEdit = (EditText) findViewById(R.id.time_edit);
		timeEdit.setEnabled(false);
		modifyEdit = (EditText) findViewById(R.id.modify_edit);
		resetButton = (Button) findViewById(R.id.reset_btn);
		okButton = (Button) findViewById(R.id.ok_btn);
		resetButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		tipText = (TextView) findViewById(R.id.tip_text);
		tipText.setText(WinnerApplication.getInstance().getConfigService().getValue("econtract_prefund_prompt"));

		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyboard = new MySoftKeyBoard(this, 0);
		secondSoftKeyboard.setScrollView(sv);
		secondSoftKeyboard.bindEditText(modifyEdit);

		// The query is sent last, so every view it may update has already been looked up.
		queryCashProduct();
	}

	private void queryCashProduct() {
		showProgress();
		CashProductWithdrawQuery query = new CashProductWithdrawQuery();
		TradeQuoteRequests.sendTradeRequest(query, queryCallback);
	}

	@Override
	public CharSequence getAppTitle() {
		// The title is looked up by the key "1-21-15-5" in the application service.
		return WinnerApplication.getInstance().getService().getValue("1-21-15-5");
	}

	private void clearModifyEdit() {
		modifyEdit.setText("");
	}

	private void submitReservedFunds() {
		String modifyGolds = modifyEdit.getText().toString();
		// Empty input only shows "请输入预留资金" and sends nothing.
		if (!LicenseUtil.isEmpty((CharSequence)modifyGolds)) {
			// Each part split at a literal dot must pass isNumeric. For example, "100.50" gives
			// "100" and "50". "100." gives just "100", because split drops trailing empty strings.
			String[] moneyFormat = modifyGolds.split("\\.");
			boolean isValidMoney = true;
			for (int i = 0; i < moneyFormat.length; i++) {
				if (!LicenseUtil.isNumeric(moneyFormat[i])) {
					isValidMoney = false;
					break;
				}
			}
			if (!isValidMoney) {
				showStatusMessage("资金错误");
				return;
			}

			showProgress();
			CashProductWithdrawPacket withdrawPacket = new CashProductWithdrawPacket();
			// The text is sent exactly as typed, without reformatting.
			withdrawPacket.setOfcashBalance(modifyGolds);
			TradeQuoteRequests.sendTradeRequest(withdrawPacket, queryCallback);
		}
		else {
			showStatusMessage("请输入预留资金");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_btn:
			clearModifyEdit();
			break;
		case R.id.ok_btn:
			submitReservedFunds();
			break;
		default:
			break;
		}
	}

	/**
	 * Other classes use these accessors to fill the read-only fields of a given instance.
	 */
	public static EditText getCurrentMoneyEdit(FundEtcContractReserveCashActivity activity) {
		return activity.currentMoneyEdit;
	}

	public static EditText getTimeEdit(FundEtcContractReserveCashActivity activity) {
		return activity.timeEdit;
	}

	public static void clearModifyEditFor(FundEtcContractReserveCashActivity activity) {
		activity.clearModifyEdit();
	}

	/**
	 * Shows progress again and resends the cash product query.
	 */
	public static void queryCashProductFor(FundEtcContractReserveCashActivity activity) {
		activity.queryCashProduct();
	}

}
