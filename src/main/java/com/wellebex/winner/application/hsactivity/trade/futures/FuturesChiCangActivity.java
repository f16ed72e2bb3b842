/*
 * Shows futures positions with a 平仓 button on each row. queryData returns false and sends nothing;
 * instead, reloadData requests the position list on every onResume. onMessageReceived shows a
 * non-zero return code as a toast, stores and displays a 1503 reply, and for 1005 shows a success
 * dialog without changing the list. Row clicks go to one lazily created listener, each confirm
 * dialog gets a new FuturesPositionClickListener, and getTradeQuery exposes the stored list.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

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
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.FuturesChiCangClickListener;
import unnamed.FuturesPositionClickListener;
import unnamed.CloseDialogListener;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 期货持仓的主Activity
 */
@SuppressWarnings("unchecked")
public class FuturesChiCangActivity extends TradeListActivity<SixInfoButtonViewIncome> {
	// 当前期货持仓列表的TradeQuery
	private TradeQuery tradeQuery;
	private View.OnClickListener clickListener;
	
	private void reloadData()
	{
		showProgress();
		// 请求网络数据
		TradeQuoteRequests.queryContractList(rowClickListener);
	}

	@Override
	protected boolean queryData() {
		// Returns false without sending anything, because loading happens in onResume through
		// reloadData.
		return false;
	}

	@Override
	public View.OnClickListener getButtonClickListener() {
		if (clickListener == null) {
			clickListener = new FuturesChiCangClickListener(this);
		}
		return clickListener;
	}
	@Override
	public String getButtonTitle() {
		
		return "平仓";
	}
	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.trade_withdraw_activity);
		titleKey = "2-8-8";
		super.initViews(bundle);
		// Looked up after super.initViews; this header text is set to "操作" when a 1503 reply
		// arrives.
		operateText = (TextView)findViewById(R.id.operate);
	}
	
	private TextView operateText;
	
	// 用于网络请求响应的处理
	@Override
	@SuppressWarnings("unchecked")
	public void onMessageReceived(Message msg) {
		this.hideProgress();
		INetworkEvent myIEvent = (INetworkEvent) msg.obj;
		int functionId = 0;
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
		case 1503: {
			// Unlike the cancel list, the reply is stored and shown without any filtering.
			tradeQuery = new TradeQuery(buffer);
			operateText.setText("操作");
			showQueryResult(tradeQuery);
			
			break;


		}
		case 1005: {
			FutsEntrustCancelPacket entrustCancel = new FutsEntrustCancelPacket(
					buffer);
			// A null answer object returns silently. On success only a dialog is shown; the
			// position list is not refreshed here.
			if (entrustCancel == null || entrustCancel.getAnsDataObj() == null) {
				return;
			}
			// 显示对话框
			new AlertDialog.Builder(this).setIcon(
					android.R.drawable.ic_menu_agenda).setMessage("期货撤单成功！")
					.setTitle("撤单结果").setPositiveButton("关闭",
							new CloseDialogListener(this)).show();
		}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after creation, so the list is reloaded
		// each time the screen returns.
		reloadData();
	}
	
	
	@Override
	public DialogInterface.OnClickListener getConfirmListener() {
		return new FuturesPositionClickListener(this);
	}
	/**
	 * @return the tradeQuery
	 */
	public static TradeQuery getTradeQuery(FuturesChiCangActivity a)
	{
		return a.tradeQuery;
	}
	
}
