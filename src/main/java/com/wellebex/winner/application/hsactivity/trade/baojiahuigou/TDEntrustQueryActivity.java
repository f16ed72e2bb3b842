/*
 * Lists quote-repurchase entrusts and carries out row actions on them. queryData sends a
 * BjhgEntrustQuery, and onQueryResult turns a reply carrying the list request id into the shared
 * query and a fresh adapter that holds messageHandler. dispatchMessage moves the query cursor to
 * the given row and opens a renew, modify, cancel-renew or withdraw confirmation. The public
 * static methods give the separate listener classes the query, list view, callback and the
 * change-packet sender built from that row. Any reply that is not the list query is treated as a
 * completed operation and reloads the list.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgRenewalChangePacket;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.BjhgTradeViewItem;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import java.util.Calendar;

import unnamed.BjhgCodeQueryHolder;
import unnamed.CancelRenewConfirmListener;
import unnamed.EntrustQueryDateListener;
import unnamed.DateSetListener;
import unnamed.ListAdapter2;
import unnamed.MessageHandler;
import unnamed.ModifyConfirmListener;
import unnamed.ModifyDialogConfirmListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.RenewConfirmListener;
import unnamed.RenewDialogConfirmListener;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;
import unnamed.CancelEntrustConfirmListener;

public class TDEntrustQueryActivity extends
		TradeListActivity<BjhgTradeViewItem> {

	/**
	 * Shared listener returned by getButtonClickListener; addDateField creates its own
	 * EntrustQueryDateListener instead.
	 */
	protected final View.OnClickListener dateClickListener = new EntrustQueryDateListener(
			this);
	/**
	 * Passed to each adapter in showQueryResult and built with this activity.
	 */
	private Handler messageHandler = new MessageHandler(this);
	/**
	 * Date field of the most recent renew or modify dialog; each addDateField call replaces it.
	 */
	public EditText dateEdit;
	public int selectedIndex;

	@Override
	@SuppressWarnings("unchecked")
	protected void showQueryResult(TradeQuery query) {
		// A new adapter is created for each result and bound to the current query rows and
		// messageHandler.
		ListAdapter2 bshlaa = new ListAdapter2(getApplicationContext(),
				BjhgTradeViewItem.class);
		bshlaa.setData(query, messageHandler);
		setAdapter(bshlaa);
	}

	@Override
	protected boolean queryData() {
		TradeQuoteRequests.sendTablePacket(new BjhgEntrustQuery(), rowClickListener,
				true);
		return true;
	}

	@Override
	public void initViews(Bundle icicle) {
		setContentView(com.wellebex.stockwinner.hxzq.R.layout.trade_bjhg_tiqiangouhui_activity);
		// selectedIndex2 is the request id that onQueryResult treats as the list reply. It and the
		// other settings are assigned after the layout is set and before super.initViews.
		selectedIndex2 = 7720;
		useButtonView = true;
		titleKey = "1-21-11-8";
		super.initViews(icicle);
	}

	@Override
	public DatePickerDialog.OnDateSetListener createDateSetListener() {
		return new DateSetListener(this);
	}

	/**
	 * Expects a Bundle holding operation_type and index, where index is a row position in the
	 * current query.
	 */
	public void dispatchMessage(Message message) {
		Bundle params = message.getData();

		int operation_type = params.getInt("operation_type");
		int index = params.getInt("index");
		// The cursor is moved first, so the dialogs, getEntrustFlag and the later packet fields
		// all read the chosen row.
		query.setIndex(index);

		// 1 renew, 2 modify, 3 cancel renew, 4 withdraw; any other value only moves the cursor.
		switch (operation_type) {
		case 1:
			showRenewDialog();
			break;
		case 2:
			showModifyDialog();
			break;
		case 3:
			showCancelRenewDialog();
			break;
		case 4:
			showWithdrawDialog();
			break;
		}
	}

	private void showModifyDialog() {
		// An end-date flag of "0" for the row's code gives a plain confirmation. Any other flag,
		// including null, adds a date field so an end date can be chosen.
		if ("0".equals(getEntrustFlag())) {
			new AlertDialog.Builder(TDEntrustQueryActivity.this).setTitle(
					"变更续约").setMessage("确定要进行变更续约操作?").setPositiveButton("确定",
					new ModifyConfirmListener(this)).setNegativeButton("取消",
					null).setIcon(android.R.drawable.ic_menu_agenda).show();
		} else {
			AlertDialog.Builder ab = new AlertDialog.Builder(
					TDEntrustQueryActivity.this).setTitle("变更续约").setPositiveButton(
					"确定", new ModifyDialogConfirmListener(this))
					.setNegativeButton("取消", null).setIcon(
							android.R.drawable.ic_menu_agenda);
			LinearLayout containor = new LinearLayout(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1);
			params.setMargins(5, 5, 5, 5);
			containor.setLayoutParams(params);
			containor.setOrientation(LinearLayout.VERTICAL);
			containor.setGravity(Gravity.CENTER_HORIZONTAL);
			addDateField(containor);
			ab.setView(containor);
			ab.show();
		}
	}

	private void showRenewDialog() {
		// Same split as in showModifyDialog, but confirmed through the renew listeners.
		if ("0".equals(getEntrustFlag())) {
			new AlertDialog.Builder(TDEntrustQueryActivity.this).setTitle("续约")
					.setMessage("确定要进行续约操作?").setPositiveButton("确定",
							new RenewConfirmListener(this)).setNegativeButton(
							"取消", null).setIcon(android.R.drawable.ic_menu_agenda)
					.show();
		} else {
			AlertDialog.Builder ab = new AlertDialog.Builder(
					TDEntrustQueryActivity.this).setTitle("续约").setPositiveButton(
					"确定", new RenewDialogConfirmListener(this))
					.setNegativeButton("取消", null).setIcon(
							android.R.drawable.ic_menu_agenda);
			LinearLayout containor = new LinearLayout(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1);
			params.setMargins(5, 5, 5, 5);
			containor.setLayoutParams(params);
			containor.setOrientation(LinearLayout.VERTICAL);
			containor.setGravity(Gravity.CENTER_HORIZONTAL);
			addDateField(containor);
			ab.setView(containor);
			ab.show();
		}

	}

	private void showCancelRenewDialog() {
		new AlertDialog.Builder(TDEntrustQueryActivity.this).setTitle("取消续约")
				.setMessage("确定要进行取消续约操作?").setPositiveButton("确定",
						new CancelRenewConfirmListener(this)).setNegativeButton(
						"取消", null).setIcon(android.R.drawable.ic_menu_agenda)
				.show();
	}

	private void showWithdrawDialog() {
		new AlertDialog.Builder(TDEntrustQueryActivity.this).setTitle("撤单")
				.setMessage("确定要进行撤单操作?").setPositiveButton("确定",
						new CancelEntrustConfirmListener(this)).setNegativeButton(
						"取消", null).setIcon(android.R.drawable.ic_menu_agenda)
				.show();
	}

	/**
	 * Adds a label and a date EditText to the given container and keeps the EditText in dateEdit.
	 */
	private void addDateField(LinearLayout containor) {
		TextView textView = new TextView(this);
		textView.setText("请选择时间:");
		textView.setPadding(20, 10, 10, 10);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		textView.setTextColor(0xfff8f8f8);
		containor.addView(textView);

		dateEdit = new EditText(this);
		// TYPE_NULL keeps the soft keyboard away; the date is changed by tapping, which goes
		// through EntrustQueryDateListener.
		dateEdit.setInputType(InputType.TYPE_NULL);
		dateEdit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Defaults to the current date as formatted by LicenseUtil.
		dateEdit.setText(LicenseUtil.formatDate(Calendar.getInstance()));
		dateEdit.setPadding(20, 10, 20, 10);
		dateEdit.setOnClickListener(new EntrustQueryDateListener(this));
		containor.addView(dateEdit);
	}

	/**
	 * Every static TradeQuery getter here returns the same query field, positioned at the last
	 * dispatched row.
	 */
	public static TradeQuery getEntrustQuery(TDEntrustQueryActivity activity) {
		return activity.query;
	}

	/**
	 * Lets a listener submit the change: content becomes the change type and b the optional end
	 * date.
	 */
	public static void sendChangeRequest(TDEntrustQueryActivity activity,
			String content, String b) {
		activity.sendChangePacket(content, b);

	}

	public static TradeQuery getCodeQuery(TDEntrustQueryActivity activity) {
		return activity.query;
	}

	public static TradeQuery getRepurchaseQuery(TDEntrustQueryActivity activity) {
		return activity.query;
	}

	public static TradeQuery getStockQuery(TDEntrustQueryActivity activity) {
		return activity.query;
	}

	public static TradeQuery getTradeQuery(TDEntrustQueryActivity activity) {
		return activity.query;
	}

	public static NetworkListener getRequestCallback(TDEntrustQueryActivity activity) {
		return activity.rowClickListener;
	}

	public static ListView getListView(TDEntrustQueryActivity activity) {
		return activity.listView;
	}

	public static NetworkListener getResultCallback(TDEntrustQueryActivity activity) {
		return activity.rowClickListener;
	}

	/**
	 * Builds the change packet from the row under the query cursor, sends it to rowClickListener
	 * and then shows progress.
	 */
	private void sendChangePacket(String changeContent, String b) {
		BjhgRenewalChangePacket request = new BjhgRenewalChangePacket();
		String serialNo = query.getInfoByParam("serial_no");
		// An empty serial_no falls back to entrust_no.
		request.setSerialNo(TextUtils.isEmpty(serialNo) ? query
				.getInfoByParam("entrust_no") : serialNo);
		request.setStockCode(query.getInfoByParam("stock_code"));

		String entrustDate = query.getInfoByParam("entrust_date");
		// A missing entrust_date falls back to init_date, and dashes are stripped, so "YYYY-MM-DD"
		// becomes "YYYYMMDD".
		if (LicenseUtil.isEmpty((CharSequence) entrustDate))
			entrustDate = query.getInfoByParam("init_date");
		if (!LicenseUtil.isEmpty((CharSequence) entrustDate))
			entrustDate = entrustDate.replace("-", "");
		request.setEntrustDate(entrustDate);

		request.setExchangeType(query.getInfoByParam("exchange_type"));
		request.setStockAccount(query.getInfoByParam("stock_account"));

		request.setEntrustNo(query.getInfoByParam("entrust_no"));
		// 调整类型
		request.setQrpChangeType(changeContent);
		// The end date is set only when one was given, as from the dialogs that carry a date
		// field.
		if (!TextUtils.isEmpty(b))
			request.setEndDate(b);
		TradeQuoteRequests.sendTradeRequest(request, this.rowClickListener);
		showProgress();
	}

	/**
	 * Returns the flag for the current row's code from BjhgCodeQueryHolder; it decides the dialog
	 * form.
	 */
	public String getEntrustFlag() {
		return BjhgCodeQueryHolder.getEndDateFlag(query.getCode());
	}

	@Override
	public View.OnClickListener getButtonClickListener() {
		return dateClickListener;
	}

	@Override
	protected void onRawResponse(byte[] response, int requestId) {
		// A reply with request id 7700 is stored as a TablePacket on the current account. Any
		// other raw reply counts as a finished operation and reloads the list.
		if (7700 == requestId) {
			TablePacket res = new TablePacket(response);
			getWinnerApplication().getDataHandler().getCurrentAccount().setQueryPacket(res);
		} else {
			showStatusMessage("委托提交成功！");
			queryData();
		}
	}

	@Override
	protected void onQueryResult(byte[] response, int requestId) {
		// Only the list request id rebuilds the query and the list; other replies show success and
		// requery through queryData.
		if (selectedIndex2 == requestId) {
			query = new TradeQuery(response);
			updateQueryResult(query);
		} else {
			showStatusMessage("委托提交成功！");
			queryData();
		}
	}

	/**
	 * Returns a new DateSetListener on each call.
	 */
	public DatePickerDialog.OnDateSetListener getDateSetListener() {
		return createDateSetListener();
	}

	/**
	 * These return the same query field under further names.
	 */
	public static TradeQuery getAccountPacket(TDEntrustQueryActivity activity) {
		return activity.query;
	}

	public static TradeQuery getEntrustPacket(TDEntrustQueryActivity activity) {
		return activity.query;
	}

	public static TradeQuery getExchangePacket(TDEntrustQueryActivity activity) {
		return activity.query;
	}

	public static TradeQuery getSerialPacket(TDEntrustQueryActivity activity) {
		return activity.query;
	}

	public static NetworkListener getResponseHandler(TDEntrustQueryActivity activity) {
		return activity.rowClickListener;
	}

}
