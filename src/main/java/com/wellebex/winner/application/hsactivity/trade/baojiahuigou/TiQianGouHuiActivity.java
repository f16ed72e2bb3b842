/*
 * Queries unexpired repurchase contracts with the advance-buy flag set to "1", then lets the user
 * buy one back at once, book an early buyback, or cancel a booking. Replies arrive in
 * onRawResponse, where function 7721 goes to the UI thread through ResponseRunnable, and 7704 and
 * 7705 confirm a submitted action and trigger a fresh query. A row action arrives as a Message in
 * handleOperation, which points query2 at that row before opening a dialog. The dialog listener
 * classes then reach back through the static helpers to read query2 or dateField and submit the
 * packet.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgAHeadCommitPacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgReservationAheadCommitPacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgUnExpiredQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.BjhgTiQianGouHuiViewItem;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import java.util.Calendar;

import unnamed.BjhgCodeQueryHolder;
import unnamed.BuybackDateSetListener;
import unnamed.CancelReservationConfirmListener;
import unnamed.DateFieldClickListener;
import unnamed.ImmediateBuybackConfirmListener;
import unnamed.ListAdapter2;
import unnamed.MessageHandler;
import unnamed.ReservationConfirmListener;
import unnamed.ReservationWithDateConfirmListener;
import unnamed.ResponseRunnable;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 报价回购-提前购回合同查询(包括立即购回，预约购回，取消预约功能)
 */
public class TiQianGouHuiActivity extends TradeAbstractListActivity {

	/**
	 * Result table installed through setQuery; it must be set before handleOperation, initList or
	 * getBusinessCode run, and its current index decides which contract each submit reads.
	 */
	private TradeQuery query2;

	/**
	 * Date box of the most recently built dated reservation dialog; it is replaced each time that
	 * dialog opens, so getDateField returns the latest one, and it stays null until the first such
	 * dialog.
	 */
	private EditText dateField;

	private Handler messageHandler = new MessageHandler(this);

	@Override
	protected boolean queryData() {
		BjhgUnExpiredQuery packet = new BjhgUnExpiredQuery();
		// The flag is fixed at "1" for this screen, and results are expected under function id
		// 7721, which onRawResponse passes to handleResponse.
		packet.setAdvanceBuyFlag("1");
		TradeQuoteRequests.sendTablePacket(packet, rowClickListener, true);

		return true;
	}

	@Override
	public String getButtonTitle() {
		return "操作";
	}

	/**
	 * Looks up the term-date flag for the selected contract's code; "0" means the reservation
	 * dialog only asks for confirmation, and any other value adds a date box.
	 */
	public String getBusinessCode() {
		return BjhgCodeQueryHolder.getApptermDateFlag(query2.getCode());
	}

	/**
	 * Binds query2 and messageHandler to a fresh adapter that renders rows with
	 * BjhgTiQianGouHuiViewItem, so query2 must already be set.
	 */
	public void initList() {
		ListAdapter2 adapter = new ListAdapter2(getApplicationContext(), BjhgTiQianGouHuiViewItem.class);
		adapter.setData(query2, messageHandler);
		setAdapter(adapter);
	}

	protected void handleResponse(int functionId, byte[] data) {
		// runOnUiThread makes this callable from any thread: on the UI thread the runnable runs at
		// once, otherwise it is posted there.
		this.runOnUiThread(new ResponseRunnable(this, data));
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_bjhg_tiqiangouhui_activity);
		// 7721 is the same function id whose replies onRawResponse hands to handleResponse; both
		// inherited fields are assigned before super.initViews is called.
		selectedIndex2 = 7721;
		titleKey = "1-21-11-2";
		super.initViews(savedInstanceState);
	}

	/**
	 * Reads int "index" and int "operation_type" from the bundle, and the index is applied to
	 * query2 before any dialog opens, so the later submit reads that contract's fields. A missing
	 * key reads as 0, which selects row 0 and matches no case, so nothing opens; any type other
	 * than 1, 2 or 3 also does nothing.
	 */
	public void handleOperation(Message msg) {
		Bundle bundle = msg.getData();
		int index = bundle.getInt("index");
		query2.setIndex(index);

		String action = bundle.getInt("operation_type") + "";
		switch (Integer.valueOf(action)) {
		case 1:
			// 立即购回
			showBuybackDialog();
			break;

		case 2:
			// 预约购回
			showReservationDialog();
			break;

		case 3:
			// 取消预约
			showCancelReservationDialog();
			break;
		}
	}

	private void showReservationDialog() {
		// A flag of "0" gives a confirm-only dialog; any other flag, null included, builds a
		// dialog with a date box and uses ReservationWithDateConfirmListener.
		if ("0".equals(getBusinessCode())) {
			new AlertDialog.Builder(this).setTitle("预约购回").setMessage("确定要进行预约购回操作?")
					.setPositiveButton("确定", new ReservationConfirmListener(this))
					.setNegativeButton("取消", null).setIcon(android.R.drawable.ic_menu_agenda).show();
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("预约购回")
					.setPositiveButton("确定", new ReservationWithDateConfirmListener(this))
					.setNegativeButton("取消", null).setIcon(android.R.drawable.ic_menu_agenda);

			LinearLayout layout = new LinearLayout(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1);
			params.setMargins(5, 5, 5, 5);
			layout.setLayoutParams(params);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);

			TextView promptText = new TextView(this);
			promptText.setText("请选择预约购回时间:");
			promptText.setPadding(20, 10, 10, 10);
			promptText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			promptText.setTextColor(Color.rgb(248, 248, 248));
			layout.addView(promptText);

			dateField = new EditText(this);
			// TYPE_NULL keeps the soft keyboard away, so the date, which starts at today formatted
			// by LicenseUtil.formatDate, changes only through DateFieldClickListener.
			dateField.setInputType(InputType.TYPE_NULL);
			dateField.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			dateField.setText(LicenseUtil.formatDate(Calendar.getInstance()));
			dateField.setPadding(20, 10, 20, 10);
			dateField.setOnClickListener(new DateFieldClickListener(this));

			layout.addView(dateField);
			dialog.setView(layout);
			dialog.show();
		}
	}

	private void showBuybackDialog() {
		new AlertDialog.Builder(this).setTitle("立即购回").setMessage("确定要进行立即购回操作?")
				.setPositiveButton("确定", new ImmediateBuybackConfirmListener(this))
				.setNegativeButton("取消", null).setIcon(android.R.drawable.ic_menu_agenda).show();
	}

	private void showCancelReservationDialog() {
		new AlertDialog.Builder(this).setTitle("取消预约").setMessage("您确定要进行取消预约操作吗？")
				.setPositiveButton("确定", new CancelReservationConfirmListener(this))
				.setNegativeButton("取消", null).setIcon(android.R.drawable.ic_menu_agenda).show();
	}

	/**
	 * Every result from this path goes to handleResponse whatever its function id, unlike
	 * onRawResponse, which filters by id.
	 */
	@Override
	protected void onQueryResult(byte[] data, int functionId) {
		handleResponse(functionId, data);
	}

	/**
	 * Copies serial number, entrust date, exchange type, stock account and stock code from the row
	 * that handleOperation last selected in query2.
	 */
	private void sendBuyback() {
		BjhgAHeadCommitPacket packet = new BjhgAHeadCommitPacket();
		packet.setSerialNo(query2.getInfoByParam("serial_no"));
		packet.setEntrustDate(query2.getInfoByParam("entrust_date"));
		packet.setExchangeType(query2.getInfoByParam("exchange_type"));
		packet.setStockAccount(query2.getInfoByParam("stock_account"));
		packet.setInfoByParam("stock_code", query2.getInfoByParam("stock_code"));

		TradeQuoteRequests.sendTradeRequest(packet, rowClickListener);
		showProgress();
	}

	/**
	 * code fills the pre-type field and preDate is attached only when non-empty, so the
	 * confirm-only path can pass null or "" and leave the date unset.
	 */
	private void sendReservation(String code, String preDate) {
		showProgress();
		
		BjhgReservationAheadCommitPacket packet = new BjhgReservationAheadCommitPacket();
		packet.setSerialNo(query2.getInfoByParam("serial_no"));
		packet.setEntrustDate(query2.getInfoByParam("entrust_date"));
		packet.setExchangeType(query2.getInfoByParam("exchange_type"));
		packet.setStockAccount(query2.getInfoByParam("stock_account"));
		packet.setQrpPreType(code);
		packet.setInfoByParam("stock_code", query2.getInfoByParam("stock_code"));
		if (!TextUtils.isEmpty(preDate)) {
			packet.setPreDate(preDate);
		}

		TradeQuoteRequests.sendTradeRequest(packet, rowClickListener);
	}

	@Override
	protected void onRawResponse(byte[] data, int functionId) {
		// 7721 carries the contract table, 7704 and 7705 acknowledge a submit and re-run queryData
		// so the list reflects it, and 7700 replaces the current account's query packet; any other
		// id is ignored.
		if (functionId == 7721) {
			handleResponse(functionId, data);
		} else if (7704 == functionId) {
			showStatusMessage("请求提交成功！");
			queryData();
		} else if (7705 == functionId) {
			showStatusMessage("预约成功！");
			queryData();
		} else if (7700 == functionId) {
			TablePacket packet = new TablePacket(data);
			getWinnerApplication().getDataHandler().getCurrentAccount().setQueryPacket(packet);
		}
	}

	@Override
	public DatePickerDialog.OnDateSetListener createDateSetListener() {
		return new BuybackDateSetListener(this);
	}

	public static EditText getDateField(TiQianGouHuiActivity activity) {
		return activity.dateField;
	}

	/**
	 * Static bridges like this one let the separate listener classes reach private members such as
	 * sendBuyback.
	 */
	public static void submitBuyback(TiQianGouHuiActivity activity) {
		activity.sendBuyback();
		
	}

	/**
	 * Returns the stored query so a caller can assign and use it in one expression.
	 */
	public static TradeQuery setQuery(TiQianGouHuiActivity activity,
			TradeQuery query) {
		activity.query2 = query;
		return query;
	}

	public static void submitReservation(TiQianGouHuiActivity activity,
			String code, String preDate) {
		activity.sendReservation(code, preDate);
	}

	public static void applyQuery(TiQianGouHuiActivity activity, TradeQuery query) {
		activity.showQueryResult(query);
	}

	public static TradeQuery getQuery(TiQianGouHuiActivity activity) {
		return activity.query2;
	}

	/**
	 * Builds a new BuybackDateSetListener on every call rather than caching one.
	 */
	public DatePickerDialog.OnDateSetListener getDateSetListener() {
		return createDateSetListener();
	}

	public static EditText getDateEdit(TiQianGouHuiActivity activity) {
		return activity.dateField;
	}
}
