/*
 * Lists fund orders that can be cancelled and reports the result of a cancel request. queryData
 * requests the delivery list into rowClickListener. The row buttons share one lazily created click
 * listener, while each confirm or cancel dialog gets a new listener built around this activity.
 * The static helpers expose selectedPosition, query and rowClickListener to those listener
 * classes, and every query accessor returns the same query field. onRawResponse shows a result
 * dialog for request 7404, and the static refreshOnResume flag makes the next onResume reload the
 * list once.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.FundCancelResultListener;
import unnamed.CloseDialogListener;
import unnamed.FundWithdrawClickListener;
import unnamed.FundWithdrawConfirmListener;
import unnamed.TradeQuoteRequests;


/**
 * 基金委托列表撤单Activity
 */
public class FundWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {
	/**
	 * Static, so it is shared by every instance. initViews sets it true so that the first onResume
	 * runs queryData, and onResume clears it after reloading.
	 */
	public static boolean refreshOnResume = false;
	private View.OnClickListener clickListener;
	private int selectedPosition;

	public static int getSelectedPosition(FundWithdrawActivity activity) {
		return activity.selectedPosition;
	}

	/**
	 * Stores the position and returns it unchanged, so a caller can store and use it in one
	 * expression.
	 */
	public static int setSelectedPosition(FundWithdrawActivity activity, int position) {
		activity.selectedPosition = position;
		return position;
	}

	public static void showQuery(FundWithdrawActivity activity, TradeQuery query) {
		activity.showQueryResult(query);
	}

	public static TradeQuery getCurrentQuery(FundWithdrawActivity activity) {
		return activity.query;
	}

	public static TradeQuery readCurrentQuery(FundWithdrawActivity activity) {
		return activity.query;
	}

	public static TradeQuery fetchCurrentQuery(FundWithdrawActivity activity) {
		return activity.query;
	}

	public static TradeQuery obtainCurrentQuery(FundWithdrawActivity activity) {
		return activity.query;
	}

	public static TradeQuery accessCurrentQuery(FundWithdrawActivity activity) {
		return activity.query;
	}

	public static TradeQuery loadCurrentQuery(FundWithdrawActivity activity) {
		return activity.query;
	}

	public static TradeQuery lookupCurrentQuery(FundWithdrawActivity activity) {
		return activity.query;
	}

	public static TradeQuery currentQueryOf(FundWithdrawActivity activity) {
		return activity.query;
	}

	public static NetworkListener getRowClickListener(FundWithdrawActivity activity) {
		return activity.rowClickListener;
	}
	
	@Override
	protected boolean queryData() {
		this.showProgress();
		TradeQuoteRequests.queryDeliveries(rowClickListener, true);
		return true;
	}
	
	@Override
	public View.OnClickListener getButtonClickListener() {
		// Built on the first call and then reused, so every row button gets the same listener
		// instance.
		if (clickListener == null) {
			clickListener = new FundWithdrawClickListener(this);
		}
		return clickListener;
	}

	@Override
	public String getButtonTitle() {
		return "撤单";
	}

	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.trade_withdraw_activity);
		selectedIndex2 = 7410; 
		emptyMessage = "没有可撤单！"; // 没有记录的时候显示
		super.initViews(bundle);
		showButtons = true;
		// Setting this in initViews makes the first onResume after creation load the list.
		refreshOnResume = true;
		titleKey = "1-21-5-5";
	}
	
	@Override
	protected void onRawResponse(byte[] buffer, int requestId) {
		switch (requestId) {
		case 7404: {

			FundCancelEntrustPacket cancelEntrust = new FundCancelEntrustPacket(
					buffer);
			
			// A missing answer object or zero rows counts as failure: the dialog shows only the
			// server's error text, and its button has no listener.
			if (cancelEntrust.getAnsDataObj() == null
					|| cancelEntrust.getRowCount()==0) {
				new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage(cancelEntrust.getErrorInfo())
						.setTitle("撤单结果")
						.setPositiveButton("确认", null)
						.show();
				return;
			}
			// On success the message is the fixed success text, and any non-empty server text is
			// appended to it; for example, server text "X" gives "基金撤单成功！X".
			String errorinfo=cancelEntrust.getErrorInfo();
			if(errorinfo==null || errorinfo.equals("")){
				errorinfo="基金撤单成功！";
			}else{
				errorinfo="基金撤单成功！"+cancelEntrust.getErrorInfo();
			}
			// Only the success dialog attaches a listener to its button, and that listener is
			// built around this activity.
			new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_agenda)
					.setMessage(errorinfo)
					.setTitle("撤单结果")
					.setPositiveButton("关闭",
							new FundCancelResultListener(this)).show();
		}
		default: break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared after the query, so later resumes reload only if something sets it
		// again.
		if (refreshOnResume) {
			queryData();
			refreshOnResume = false;
		}
	}

	@Override
	public DialogInterface.OnClickListener getConfirmListener() {
		return new FundWithdrawConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return new CloseDialogListener(this);
	}

	/**
	 * These return the same query field as the earlier accessors, and getDataSet returns
	 * rowClickListener.
	 */
	public static TradeQuery getDataQuery(FundWithdrawActivity activity) { return activity.query; }
	public static TradeQuery getHistoryQuery(FundWithdrawActivity activity) { return activity.query; }
	public static TradeQuery getRecordQuery(FundWithdrawActivity activity) { return activity.query; }
	public static TradeQuery getSourceQuery(FundWithdrawActivity activity) { return activity.query; }
	public static NetworkListener getDataSet(FundWithdrawActivity activity) { return activity.rowClickListener; }
}
