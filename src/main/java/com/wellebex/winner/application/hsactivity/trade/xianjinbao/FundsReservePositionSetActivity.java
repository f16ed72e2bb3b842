/*
 * Screen for setting a reserved cash position. On open it fills the expiry field with today's date
 * in yyyyMMdd form and sends a product registration query, whose reply goes to queryHandler. The
 * set button checks that fundCode has been stored, that long-term is checked or an expiry is
 * present, and that an amount is entered. It then shows a confirmation dialog, and only the
 * dialog's positive button sends the withdraw packet. Tapping the expiry field asks for a date
 * picker whose callback comes from createDateSetListener.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.ExpiryDateSetListener;
import unnamed.ReservePositionCallback;
import unnamed.LongTermCheckListener;
import unnamed.FundAmountWatcher;
import unnamed.ReservePositionWithdrawListener;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 资金预留仓位设定
 * 
 * 
 */
public class FundsReservePositionSetActivity extends AbstractActivity
		implements View.OnClickListener {

	private TextView infoLabel;

	private CheckBox longTermCheck;

	private EditText expiryInput;

	private TextView reserveAmountInput;
	private String fundCode;
	
	/**
	 * Public, and created with this activity at construction. The registration reply is delivered
	 * to it.
	 */
	public Handler queryHandler = new ReservePositionCallback(this);

	
	/**
	 * Shared through getDateFormat, so a date chosen later uses the same eight-digit
	 * year-month-day form as the default.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");


	/**
	 * 查询产品登记信息
	 */
	private void queryProductRegistration() {
		showProgress();
		TradeQuoteRequests.sendTablePacket(new CashProductRegQuery(), queryHandler, false);
	}

	/**
	 * 校验期限和金额
	 */
	private void validateAndSubmit() {

		// fundCode stays null until setFundCode is called, so pressing set before that only shows
		// this dialog.
		if(fundCode == null){
			LicenseUtil.showDialogOnMainThread(this,"7470功能号没有数据，不能操作。");
			return;
		}else if((!longTermCheck.isChecked() && expiryInput.getText().toString().equals("")) || "".equals(reserveAmountInput.getText().toString())){
			LicenseUtil.showDialogOnMainThread(this,"请设置期限和金额后在提交。");
			return;
		}else{
			confirmReserveSetting();
		}

	}

	/**
	 * 确认并提交资金预留设置
	 */
	private void confirmReserveSetting() {
		CashProductWithdrawPacket packet = new CashProductWithdrawPacket();
		packet.setFundCode(fundCode);
		
		String msg = "";
		
		// Long-term leaves the packet's expiry date unset. Otherwise the typed expiry is both
		// shown in the message and sent.
		if(longTermCheck.isChecked()) {
			msg = "期限：长期有效\r\n\r\n保留金额：" + reserveAmountInput.getText().toString();
		} else {
			msg = "期限：" + expiryInput.getText().toString() + "\r\n保留金额："  + reserveAmountInput.getText().toString();
			packet.setExpiryDate(expiryInput.getText().toString());
		}
		
		// The amount is sent as raw text, without parsing.
		packet.setOfcashBalance(reserveAmountInput.getText().toString());

		// Nothing is sent here; the packet goes out only when the positive button runs
		// ReservePositionWithdrawListener.
		Dialog dialog = new AlertDialog.Builder(this).setTitle(
				getResources().getString(R.string.confirm_title)).setMessage(
				msg).setPositiveButton(
						getResources().getString(R.string.submit), new ReservePositionWithdrawListener(this, packet))
						.setNegativeButton(R.string.cancel_btn_text, null).create();
		dialog.show();


	}
	

	@Override
	protected DatePickerDialog.OnDateSetListener createDateSetListener() {
		// Overrides the base hook so that the date picker's callback is an ExpiryDateSetListener
		// bound to this activity.
		return new ExpiryDateSetListener(this);
	}


	@Override
	public void initViews(Bundle savedState) {
		setContentView(R.layout.trade_cash_protect_funds_reserve_position_set_activity);
		
		infoLabel = (TextView) findViewById(R.id.tv_xyzjbled);

		reserveAmountInput = (TextView) findViewById(R.id.et_funds_reserve_position);
		
		reserveAmountInput.addTextChangedListener(new FundAmountWatcher(this));

		Button setBtn = (Button) findViewById(R.id.btn_sheding);
		setBtn.setOnClickListener(this);

		expiryInput = (EditText) findViewById(R.id.et_qixian);
		// Input type 0 keeps the system keyboard away, so the field is filled through the date
		// picker that onClick opens.
		expiryInput.setInputType(0);
		expiryInput.setOnClickListener(this);
		Calendar c = Calendar.getInstance();
		// The default expiry is today. An unchecked box with an untouched field therefore still
		// passes the expiry check.
		String date = dateFormat.format(c.getTime());
		expiryInput.setText(date);

		longTermCheck = (CheckBox) findViewById(R.id.cb_changqiyouxiao);
		longTermCheck.setOnCheckedChangeListener(new LongTermCheckListener(
				this));
		
		queryProductRegistration();

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_qixian:
			// The inherited dateInput is pointed at this field before the dialog is requested.
			dateInput = (EditText) v;
			showDialog(4);
			break;
		case R.id.btn_sheding:
			validateAndSubmit();
			break;
		default:
			break;
		}
	}

	public static void setFundCode(FundsReservePositionSetActivity a, String fundCode) { a.fundCode = fundCode; }
	public static TextView getInfoLabel(FundsReservePositionSetActivity a) { return a.infoLabel; }
	public static CheckBox getLongTermCheck(FundsReservePositionSetActivity a) { return a.longTermCheck; }
	public static EditText getExpiryInput(FundsReservePositionSetActivity a) { return a.expiryInput; }
	public static TextView getReserveAmountInput(FundsReservePositionSetActivity a) { return a.reserveAmountInput; }
	public static SimpleDateFormat getDateFormat(FundsReservePositionSetActivity a) { return a.dateFormat; }
	/**
	 * Lets helper classes run the registration query again, which shows progress again.
	 */
	public static void triggerRegisteredQuery(FundsReservePositionSetActivity a) { a.queryProductRegistration(); }
}
