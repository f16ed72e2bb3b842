/*
 * Withdraw (撤单) list for ETF orders. Before the base setup runs, initViews maps the opening page
 * id to a withdraw type. queryData uses that type to pick which pending-order query to send.
 * onQueryResult also receives raw responses: it either stores and shows a query table, or reports
 * a withdraw reply and queries again. Row buttons use a listener built from this activity, and the
 * confirm dialog takes its buttons from getConfirmListener and getCancelListener.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsNameForETF;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.CloseDialogListener;
import unnamed.SsccConfirmClickListener;
import unnamed.SsccOperateClickListener;
import unnamed.TradeQuoteRequests;

public class SSCCActivity extends
		TradeListActivity<SixInfoButtonViewBsNameForETF> {
	private int withdrawMode;
	private String withdrawType;

	private View.OnClickListener operateListener;

	@Override
	public View.OnClickListener getButtonClickListener() {
		// Created once on first request and reused for every row's button.
		if (operateListener == null) {
			operateListener = new SsccOperateClickListener(this);
		}
		return operateListener;
	}

	@Override
	public String getButtonTitle() {
		return "撤单";
	}

	@Override
	protected boolean queryData() {
		showProgress();
		// After initViews, withdrawType holds "1", "4" or "5", so the parse gets a number. "4"
		// sends the share-swap query, "5" the cash-subscription query and "1" the
		// queryShEtfEntrust request.
		int type = Integer.valueOf(withdrawType);
		if (type == 4) {
			TradeQuoteRequests.queryEtfSharePurchase(rowClickListener, null);
		} else if (type == 5) {
			TradeQuoteRequests.queryEtfCashPurchase(rowClickListener, null);
		} else {
			TradeQuoteRequests.queryShEtfEntrust(rowClickListener, null);
		}
		// Returns true without calling the base queryData.
		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		selectedIndex2 = 7723;
		emptyMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		useButtonView = true;
		((TextView) findViewById(R.id.operate)).setText("操作");
		Intent intent = getIntent();
		withdrawType = intent.getStringExtra("activity_id");
		// Page 1-21-13-2-7 becomes "4" and 1-21-13-2-8 becomes "5". Every other id, including
		// plain withdraw tabs such as 1-21-13-1-5 or 1-21-13-3-3, becomes "1".
		if (withdrawType.equals("1-21-13-2-7")) {
			withdrawType = "4";
		} else if (withdrawType.equals("1-21-13-2-8")) {
			withdrawType = "5";
		} else {
			withdrawType = "1";
		}
		// The withdraw type is set before the base setup, so it is ready for any queryData call
		// made from there.
		super.initViews(savedInstanceState);
	}

	@Override
	protected void onQueryResult(byte[] buffer, int position) {
		switch (position) {
		// Withdraw replies: a non-null answer object counts as success. The stored table is then
		// shown again and the list re-queried. Otherwise only a failure message is shown.
		case 7711:
		case 28430:
		case 28431: {
			if (new TablePacket(buffer).getAnsDataObj() != null) {
				showStatusMessage("撤单委托提交成功！");
				showQueryResult(query);
				queryData();
			} else {
				showStatusMessage("撤单委托提交失败！");
			}
		}
			break;
		// Query replies replace the stored table that later withdraw replies redisplay. 7723 is
		// also the value initViews places in selectedIndex2.
		case 7723:
		case 9836:
		case 9838: {
			query = new TradeQuery(buffer);
			showQueryResult(query);
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRawResponse(byte[] buffer, int position) {
		onQueryResult(buffer, position);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public DialogInterface.OnClickListener getConfirmListener() {
		return new SsccConfirmClickListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return new CloseDialogListener(this);
	}

	/**
	 * These static accessors give other classes the current query table, the row-click handler and
	 * the mapped withdraw type. Each numbered variant returns the same field as its base name.
	 */
	public static TradeQuery getQuery(SSCCActivity activity) { return activity.query; }
	public static TradeQuery getQueryAlt(SSCCActivity activity) { return activity.query; }
	public static TradeQuery getQueryAlt2(SSCCActivity activity) { return activity.query; }
	public static TradeQuery getQueryAlt3(SSCCActivity activity) { return activity.query; }
	public static TradeQuery getQueryAlt4(SSCCActivity activity) { return activity.query; }
	public static Handler getAllData(SSCCActivity activity) { return activity.rowClickListener; }
	public static Handler getAllDataAlt(SSCCActivity activity) { return activity.rowClickListener; }
	public static Handler getAllDataAlt2(SSCCActivity activity) { return activity.rowClickListener; }
	public static String getWithdrawType(SSCCActivity activity) { return activity.withdrawType; }
}
