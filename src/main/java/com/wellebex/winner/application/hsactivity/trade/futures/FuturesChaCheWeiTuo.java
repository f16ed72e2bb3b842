/*
 * Lists futures orders that can still be cancelled and applies cancel replies to that list
 * locally. queryData sends the 1504 query into rowClickListener, and onMessageReceived handles
 * every reply: a non-zero return code shows the error as a toast, a 1504 reply is filtered and
 * stored in tradeQuery, and a 1005 reply removes the row at selectedPosition from that stored
 * query and redraws the list. Static helpers let the click and confirm listeners read and set
 * selectedPosition and reach tradeQuery and rowClickListener. The 1005 path depends on an earlier
 * 1504 reply having set tradeQuery.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustCancelPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.FuturesCancelOrderListener;
import unnamed.CloseDialogListener;
import unnamed.FuturesChaCheClickListener;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;


/**
 * 期货撤单委托列表
 */
public class FuturesChaCheWeiTuo extends
		TradeListActivity<SixInfoButtonViewBsName> {
	/**
	 * Static and shared by every instance. Nothing in this class sets it true, so onResume reloads
	 * the list only when other code sets the flag, and it clears the flag afterwards.
	 */
	public static boolean refreshOnResume = false;
	private View.OnClickListener clickListener;
	// 当前期货委托列表的TradeQuery
	private TradeQuery tradeQuery;
	// 当前撤单的列表项
	private int selectedPosition;
	
	private TextView operateText;
	
	@Override
	protected boolean queryData() {
		this.showProgress();
		TradeQuoteRequests.queryTrade1504(rowClickListener);
		return true;
	}

	@Override
	public View.OnClickListener getButtonClickListener() {
		if (clickListener == null) {
			clickListener = new FuturesChaCheClickListener(this);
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
		titleKey = "2-8-4";
		super.initViews(bundle);
		operateText = (TextView)findViewById(R.id.operate);

	}

	// 用于网络请求响应的处理
	@Override
	@SuppressWarnings("unchecked")
	public void onMessageReceived(Message msg) {
		this.hideProgress();
		INetworkEvent myIEvent = (INetworkEvent) msg.obj;
		int functionId = 0;
		// Only return code 0 continues; a null message body then returns without any message.
		if (myIEvent.getReturnCode() == 0) {
			functionId = myIEvent.getFunctionId();

		} else {
			this.hideProgress();
			LicenseUtil.showToast(myIEvent.getErrorInfo());
			return;
		}
		byte[] buffer = myIEvent.getMessageBody();
		if (buffer == null)
			return;
		this.hideProgress();
		switch (functionId) {
		case 1504: {
			TradeQuery tradeQuery = new TradeQuery(buffer);

			if (tradeQuery == null || tradeQuery.getAnsDataObj() == null) {
				return;
			}
			int count = tradeQuery.getRowCount();
			// Walks the rows from last to first so that deleting row i leaves the indices still to
			// visit unchanged. For example, with three rows, deleting index 2 leaves rows 0 and 1
			// where they were.
			for (int i = count - 1; i >= 0; i--) {
				tradeQuery.setIndex(i);
				// Prefers status_name and falls back to entrust_status. If both are blank, the
				// whole reply is dropped with a status message and the previous list stays on
				// screen.
				String entrustStatus_this = tradeQuery.getInfoByParam("status_name");
				if (entrustStatus_this == null || entrustStatus_this.trim().length() <= 0) {
					entrustStatus_this = tradeQuery.getInfoByParam("entrust_status");
				}
				if (entrustStatus_this == null || entrustStatus_this.trim().length() <= 0) {
					showStatusMessage("委托状态返回错误!");
					return;
				} else if (entrustStatus_this.equals("未报")
						|| entrustStatus_this.equals("已报")
						|| entrustStatus_this.equals("部成")) {

				} else {
					tradeQuery.deleteRow(i);
				}
			}
			operateText.setText("操作");
			// Storing the filtered query lets the 1005 handler and getTradeQuery work on exactly
			// the rows being shown.
			this.tradeQuery = tradeQuery;
			showQueryResult(tradeQuery);
			break;

		}
		case 1005: {
			FutsEntrustCancelPacket entrustCancel = new FutsEntrustCancelPacket(
					buffer);
			// A null answer object returns silently. Otherwise the row is removed from the stored
			// list by selectedPosition, so that index must refer to the filtered list on screen.
			if (entrustCancel == null || entrustCancel.getAnsDataObj() == null) {
				return;
			}
			// 从列表中移除本条数据
			tradeQuery.deleteRow(selectedPosition);
			// 显示移除本条数据后的列表
			showQueryResult(tradeQuery);
			// 显示对话框
			new AlertDialog.Builder(this).setIcon(
					android.R.drawable.ic_menu_agenda).setMessage("撤单成功！")
					.setTitle("撤单结果").setPositiveButton("关闭",
							new CloseDialogListener(this)).show();
		}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (refreshOnResume) {
			queryData();
			refreshOnResume = false;
		}
	}

	// =============手机端撤单确认的Dialog相关============
	@Override
	public DialogInterface.OnClickListener getConfirmListener() {
		// Each call builds a new confirm listener around this activity.
		return new FuturesCancelOrderListener(this);
	}
	
	/**
	 * @return the selectedPosition
	 */
	public static int getSelectedPosition(FuturesChaCheWeiTuo a)
	{
		return a.selectedPosition;
	}
	
	/**
	 * @param selectedPosition
	 *            the selectedPosition to set
	 */
	public static int setSelectedPosition(FuturesChaCheWeiTuo a, int selectedPosition)
	{
		return a.selectedPosition = selectedPosition;
	}

	/**
	 * @return the tradeQuery
	 */
	public static TradeQuery getTradeQuery(FuturesChaCheWeiTuo a)
	{
		return a.tradeQuery;
	}

	/**
	 * @return the rowClickListener
	 */
	public static NetworkListener getDataSet(FuturesChaCheWeiTuo a)
	{
		return a.rowClickListener;
	}
}
