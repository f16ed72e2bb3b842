/*
 * Lists early-repurchase reservations from BjhgLargeAheadCancelQuery and sends a revoke request
 * for a chosen row. Each row button shares one cached CancelClickListener. The listeners use the
 * static helpers to store the row index, open the confirm dialog and call sendCancel. A 7705 reply
 * shows a success message and reloads the list.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgLargeAheadCancelQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgReservationAheadCommitPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.CancelClickListener;
import unnamed.CancelConfirmListener;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

public class TiQianGouHuiYuYueCheXiaoChaXunActivity extends
		TradeAbstractListActivity {

	/**
	 * Row index held for the listener classes through setIndex and getIndex; this class never
	 * reads it itself.
	 */
	private int index;
	private View.OnClickListener cancelClickListener;

	@Override
	protected boolean queryData() {
		BjhgLargeAheadCancelQuery packet = new BjhgLargeAheadCancelQuery();
		TradeQuoteRequests.sendTablePacket(packet, rowClickListener, true);

		return true;
	}

	@Override
	public View.OnClickListener getButtonClickListener() {
		// Built on first use and shared by every row button.
		if (cancelClickListener == null) {
			cancelClickListener = new CancelClickListener(this);
		}

		return cancelClickListener;
	}

	@Override
	public String getButtonTitle() {
		return "撤销";
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_bjhg_tiqiangouhui_activity);
		useButtonView = true;
		selectedIndex2 = 28352;
		titleKey = "1-21-11-4";
		super.initViews(savedInstanceState);
	}

	private void showCancelDialog() {
		new AlertDialog.Builder(this).setTitle("撤销预约")
				.setMessage("您确定要进行撤销预约操作吗？")
				.setPositiveButton("确定", new CancelConfirmListener(this))
				.setNegativeButton("取消", null)
				.setIcon(android.R.drawable.ic_menu_agenda).show();
	}

	@Override
	protected void onRawResponse(byte[] data, int functionId) {
		// Uses the same id that the reservation screen acknowledges; here the message reports the
		// revoke and the list is reloaded.
		if (7705 == functionId) {
			showStatusMessage("撤销提交成功！");
			queryData();
		}
	}

	public static int setIndex(TiQianGouHuiYuYueCheXiaoChaXunActivity activity, int index) {
		activity.index = index;
		return index;
	}

	public static int getIndex(TiQianGouHuiYuYueCheXiaoChaXunActivity activity) {
		return activity.index;
	}

	public static void cancelReservation(TiQianGouHuiYuYueCheXiaoChaXunActivity activity,
			String preType) {
		activity.sendCancel(preType);
	}

	public static TradeQuery getQuery(TiQianGouHuiYuYueCheXiaoChaXunActivity activity) {
		return activity.query;
	}

	public static void openCancelDialog(TiQianGouHuiYuYueCheXiaoChaXunActivity activity) {
		activity.showCancelDialog();
	}

	/**
	 * Uses the same packet type as a reservation; the caller's code, set as the pre-type, is the
	 * only value not read from the row, and pre_date comes from the row rather than from the user.
	 */
	private void sendCancel(String code) {
		showProgress();
		
		BjhgReservationAheadCommitPacket packet = new BjhgReservationAheadCommitPacket();
		packet.setSerialNo(query.getInfoByParam("serial_no"));

		// Falls back to init_date when entrust_date is empty and strips dashes, so yyyy-MM-dd
		// becomes yyyyMMdd.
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
		packet.setPreDate(query.getInfoByParam("pre_date"));

		TradeQuoteRequests.sendTradeRequest(packet, rowClickListener);
	}
}
