/*
 * Lets the user set a cash product agreement to normal or paused, with an expiry date or long-term
 * validity. initViews builds the status spinner, a non-typing expiry field that defaults to
 * today's yyyyMMdd date, and a submit button, then sends the registration query whose reply goes
 * to responseHandler. Submitting routes by spinner position to a confirmation dialog, which hands
 * a prepared edit packet to its positive-button listener. fundCode stays null until it is set
 * through setFundCode, and until then every submit only shows a toast.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductInfoEditPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.AgreementDateSetListener;
import unnamed.CheckedChangeListener;
import unnamed.AgreementEditConfirmListener;
import unnamed.AgreementEditRetryListener;
import unnamed.AgreementStatusCallback;
import unnamed.TradeQuoteRequests;
import unnamed.LicenseUtil;

public class AgreementStatusActivity extends AbstractActivity implements View.OnClickListener{

	private EditText expiryDateEdit;
	private Spinner statusSpinner;
	private CheckBox longTermCheckBox;
	private String fundCode;

	/**
	 * Status codes "0" and "1" are the same values the edit packets send for resume and pause.
	 */
	static public String normalStatus = "0";
	static public String pausedStatus = "1";
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Receives the reply to the registration query sent by queryAgreement.
	 */
	public Handler responseHandler = new AgreementStatusCallback(this);
	

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_cash_protect_agreement_status_maintain_activity);
		statusSpinner = (Spinner)findViewById(R.id.spinner1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_mktbuy, new String[]{"正常", "暂停"});
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statusSpinner.setAdapter(adapter);

		expiryDateEdit = (EditText) findViewById(R.id.et_qixian);
		// Input type 0 keeps the keyboard from opening; the date is chosen through the dialog
		// opened in onClick.
		expiryDateEdit.setInputType(0);

		Calendar c = Calendar.getInstance();
		
		String currentDate = dateFormat.format(c.getTime());
		expiryDateEdit.setText(currentDate);

		Button sendBtn = (Button) findViewById(R.id.btn_sheding);
		sendBtn.setOnClickListener(this);
		
		longTermCheckBox = (CheckBox)findViewById(R.id.cb_changqiyouxiao);
		longTermCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
		
		expiryDateEdit.setOnClickListener(this);
		
		queryAgreement();
	}
	
	private void queryAgreement(){
		showProgress();
		CashProductRegQuery q = new CashProductRegQuery();
		TradeQuoteRequests.sendTablePacket(q, responseHandler, false);
	}

	@Override
	protected DatePickerDialog.OnDateSetListener createDateSetListener() {
		return new AgreementDateSetListener(this);
	}
	
	private void submitStatus(){
		// Position 0 is 正常 and position 1 is 暂停, matching the adapter order set in initViews.
		if (statusSpinner.getSelectedItemId() == 0) {
			onResumeSelected();
		} else if (statusSpinner.getSelectedItemId() == 1) {
			onPauseSelected();
		}
	}
	
	private void onPauseSelected(){
		if (fundCode != null) {
			confirmPause();
		} else {
			LicenseUtil.showToast(this, "7470功能号没有数据，不能操作。");
		}
	}

	private void onResumeSelected(){
		if (fundCode != null) {
			// Resuming needs either long-term validity or a non-empty expiry date.
			if (longTermCheckBox.isChecked()
					|| !"".equals(expiryDateEdit.getText().toString())) {
				confirmResume();
			} else {
				LicenseUtil.showToast(this, "请设置期限后在提交。");
			}
		} else {
			LicenseUtil.showToast(this, "7470功能号没有数据，不能操作。");
		}
	}
	
	private void confirmResume() {
		CashProductInfoEditPacket packet = new CashProductInfoEditPacket();
		packet.setFundCode(fundCode);
		// When long-term is checked, no expiry date is put in the packet and the message says
		// long-term instead of a date.
		packet.setOfcashStatus("0");
		String message = "";
		if (longTermCheckBox.isChecked()) {
			message = "协议状态：正常\r\n协议期限: 长期有效";
		} else {
			message = "协议状态：正常\r\n协议期限: " + expiryDateEdit.getText().toString();
			packet.setPauseExpiryDate(expiryDateEdit.getText().toString());
		}
		
		// The packet goes on only if the user presses submit, through
		// AgreementEditConfirmListener; cancel dismisses without sending.
		new AlertDialog.Builder(this)
		.setTitle(getResources().getString(R.string.confirm_title))
		.setMessage(message)
		.setPositiveButton(getResources().getString(R.string.submit), new AgreementEditConfirmListener(this, packet))
		.setNegativeButton(R.string.cancel_btn_text, null)
		.create().show();
	}

	/**
	 * Pausing sets status "1" with no expiry date, and its submit button uses
	 * AgreementEditRetryListener rather than the listener used for resuming.
	 */
	private void confirmPause(){
		CashProductInfoEditPacket packet = new CashProductInfoEditPacket();
		packet.setFundCode(fundCode);
		packet.setOfcashStatus("1");

		new AlertDialog.Builder(this)
		.setTitle(getResources().getString(R.string.confirm_title))
		.setMessage("确认暂停协议?")
		.setPositiveButton(getResources().getString(R.string.submit), new AgreementEditRetryListener(this, packet))
		.setNegativeButton(R.string.cancel_btn_text, null)
		.create().show();
	}
	
	/**
	 * Static accessors that expose this activity's private views, fund code and date format to
	 * code outside the class.
	 */
	public static EditText getExpiryDateEdit(AgreementStatusActivity that){
		return that.expiryDateEdit;
	}

	public static String setFundCode(AgreementStatusActivity that, String fundCode){
		return that.fundCode = fundCode;
	}
	
	public static Spinner getStatusSpinner(AgreementStatusActivity that){
		return that.statusSpinner;
	}
	
	public static CheckBox getLongTermCheckBox(AgreementStatusActivity that){
		return that.longTermCheckBox;
	}
	
	public static SimpleDateFormat getDateFormat(AgreementStatusActivity that){
		return that.dateFormat;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_qixian:
			// Records the tapped field as the inherited dateInput before showDialog(4) opens the
			// base class dialog.
			dateInput = (EditText) v;
			showDialog(4);
			break;
		case R.id.btn_sheding:
			submitStatus();
			break;

		default:
			break;
		}
		
	}

}
