/*
 * Loads table 103 under the function id held in selectedIndex2 and lets the user book an early
 * repurchase for a chosen row. Each row button shares one cached DateFieldClickListenerAdvance.
 * The listener classes use the static helpers to store the row index, open the dialog, read
 * dateField and call sendReservation. A 7705 reply shows a success message and re-runs queryData,
 * so the list refreshes.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgReservationAheadCommitPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import java.util.Calendar;

import unnamed.AdvanceDateFieldClickListener;
import unnamed.AdvanceDateSetListener;
import unnamed.AdvanceReservationConfirmListener;
import unnamed.AdvanceReservationWithDateListener;
import unnamed.BjhgCodeQueryHolder;
import unnamed.DateFieldClickListenerAdvance;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

public class TiQianGouHuiYuYueChaXunActivity extends TradeAbstractListActivity {

	private EditText dateField;

	/**
	 * Row index held for the listener classes through setIndex and getIndex; this class never
	 * reads it itself.
	 */
	private int index;

	private View.OnClickListener dateClickListener;

	@Override
	protected boolean queryData() {
		// Queries with function id taken from selectedIndex2, so initViews must run before the
		// first queryData call.
		TradeQuoteRequests.sendTablePacket(new TablePacket(103,
				selectedIndex2), rowClickListener, true);

		return true;
	}

	@Override
	public View.OnClickListener getButtonClickListener() {
		// Created once and reused, so every row button shares one listener instance.
		if (dateClickListener == null) {
			dateClickListener = new DateFieldClickListenerAdvance(this);
		}

		return dateClickListener;
	}

	@Override
	public String getButtonTitle() {
		return "预约";
	}

	public String getBusinessCode() {
		// Reads the inherited query, not a separate field; "0" selects the confirm-only dialog.
		return BjhgCodeQueryHolder.getApptermDateFlag(query.getCode());
	}

	@Override
	public DatePickerDialog.OnDateSetListener createDateSetListener() {
		return new AdvanceDateSetListener(this);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_bjhg_tiqiangouhui_activity);
		// 28351 is also the function id that queryData sends.
		selectedIndex2 = 28351;
		useButtonView = true;
		titleKey = "1-21-11-3";
		super.initViews(savedInstanceState);
	}

	private void showReservationDialog() {
		// A flag of "0" gives a confirm-only dialog; any other flag, null included, adds the date
		// box from addDateField and uses AdvanceReservationWithDateListener.
		if ("0".equals(getBusinessCode())) {
			new AlertDialog.Builder(this).setTitle("提前预约")
					.setMessage("您确定要进行提前预约操作吗？")
					.setPositiveButton("确定", new AdvanceReservationConfirmListener(this))
					.setNegativeButton("取消", null).setIcon(android.R.drawable.ic_menu_agenda)
					.show();
		} else {

			AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("提前预约")
					.setMessage("您确定要进行提前预约操作吗？")
					.setPositiveButton("确定", new AdvanceReservationWithDateListener(this))
					.setNegativeButton("取消", null).setIcon(android.R.drawable.ic_menu_agenda);

			LinearLayout layout = new LinearLayout(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1);
			params.setMargins(5, 5, 5, 5);
			layout.setLayoutParams(params);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);

			addDateField(layout);

			dialog.setView(layout);
			dialog.show();
		}
	}

	/**
	 * Replaces dateField on each call, so getDateField returns the latest dialog's box; TYPE_NULL
	 * keeps the keyboard away, so the date, which starts at today, changes only through
	 * AdvanceDateFieldClickListener.
	 */
	private void addDateField(LinearLayout parent) {
		TextView promptText = new TextView(this);
		promptText.setText("请选择预约时间:");
		promptText.setPadding(20, 10, 10, 10);
		promptText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		promptText.setTextColor(Color.rgb(248, 248, 248));
		parent.addView(promptText);

		dateField = new EditText(this);
		dateField.setInputType(InputType.TYPE_NULL);
		dateField.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		dateField.setText(LicenseUtil.formatDate(Calendar.getInstance()));
		dateField.setPadding(20, 10, 20, 10);
		dateField.setOnClickListener(new AdvanceDateFieldClickListener(this));

		parent.addView(dateField);
	}

	@Override
	protected void onRawResponse(byte[] data, int functionId) {
		// Only 7705 is handled here; the message is followed by a fresh query.
		if (7705 == functionId) {
			showStatusMessage("预约提交成功！");
			queryData();
		}
	}

	/**
	 * Builds the reservation from the current row of query; code becomes the pre-type and preDate
	 * is attached only when non-empty, while stock_code is not sent.
	 */
	private void sendReservation(String code, String preDate) {
		showProgress();
		
		BjhgReservationAheadCommitPacket packet = new BjhgReservationAheadCommitPacket();
		packet.setSerialNo(query.getInfoByParam("serial_no"));

		// When entrust_date is empty, the row's init_date is used instead, and dashes are removed,
		// so a value shaped yyyy-MM-dd is sent as yyyyMMdd; if both are empty, the value is left
		// unchanged.
		String entrustDate = query.getInfoByParam("entrust_date");
		if (LicenseUtil.isEmpty((CharSequence) entrustDate)) {
			entrustDate = query.getInfoByParam("init_date");
		}
		
		if (!LicenseUtil.isEmpty((CharSequence) entrustDate)) {
			entrustDate = entrustDate.replace("-", "");
		}

		packet.setEntrustDate(entrustDate);
		packet.setExchangeType(query.getInfoByParam("exchange_type"));
		packet.setStockAccount(query.getInfoByParam("stock_account"));
		packet.setQrpPreType(code);
		
		if (!LicenseUtil.isEmpty(preDate)) {
			packet.setPreDate(preDate);
		}

		TradeQuoteRequests.sendTradeRequest(packet, rowClickListener);
	}

	public static int setIndex(TiQianGouHuiYuYueChaXunActivity activity, int index) {
		activity.index = index;
		return index;
	}

	public static int getIndex(TiQianGouHuiYuYueChaXunActivity activity) {
		return activity.index;
	}

	public static EditText getDateField(TiQianGouHuiYuYueChaXunActivity activity) {
		return activity.dateField;
	}

	public static TradeQuery getQuery(TiQianGouHuiYuYueChaXunActivity activity) {
		return activity.query;
	}

	public static void openReservationDialog(
			TiQianGouHuiYuYueChaXunActivity activity) {
		activity.showReservationDialog();
	}

	public static void submitReservation(TiQianGouHuiYuYueChaXunActivity activity,
			String preType, String preDate) {
		activity.sendReservation(preType, preDate);
	}

	/**
	 * Builds a new AdvanceDateSetListener on every call.
	 */
	public DatePickerDialog.OnDateSetListener getDateSetListener() {
		return createDateSetListener();
	}

	public static EditText getDateEdit(TiQianGouHuiYuYueChaXunActivity activity) {
		return activity.dateField;
	}
}
