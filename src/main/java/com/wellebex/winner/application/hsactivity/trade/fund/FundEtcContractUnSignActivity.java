/*
 * Lists signed cash-management fund contracts and cancels the chosen one. queryData requests fund
 * details, and onQueryResult keeps only rows whose ofund_type is "m" and whose ofcash_status is
 * "0". The row button goes to an external listener that can open the cancel dialog through the
 * static accessors. A 7437 raw reply removes the row held in pendingRowIndex and redraws the list.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.EtcContractUnSignButtonListener;
import unnamed.EtcContractUnSignClickListener;
import unnamed.EtcContractUnSignNegativeListener;
import unnamed.LicenseUtil;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.TradeQuoteRequests;

public class FundEtcContractUnSignActivity extends TradeListActivity<SixTradeButtonView>
{
	@Override
	public void initViews(Bundle icicle)
	{
		selectedIndex2 = 7439;
		emptyMessage = "当前您没有已签署基金！";
		setContentView(R.layout.trade_withdraw_activity);
		super.initViews(icicle);
		titleKey = "1-21-15-6";
		useButtonView = true;
	}
	
	@Override
	protected boolean queryData()
	{
		showProgress();
		TradeQuoteRequests.queryFundDetail(true, rowClickListener);
		return true;
	}
	
	@Override
	protected void onQueryResult(byte[] data, int functionId)
	{
		query = new TradeQuery(data);
		query.setFunctionId(functionId);
		// keep only signed cash-management funds
		for(int i = query.getRowCount()-1; i >= 0; i--){
			query.setIndex(i);
			String fundType = query.getInfoByParam("ofund_type");
			if (!fundType.equals("m"))
			{
				query.deleteRow(i);
				continue;
			}
			String signStatus = query.getInfoByParam("ofcash_status");
			if (!signStatus.equals("0"))
			{
				query.deleteRow(i);
				continue;
			}
		}
		showQueryResult(query);
	}
	
	@Override
	protected void onRawResponse(byte[] data, int functionId)
	{
		// Only 7437 is handled. pendingRowIndex, stored through setPendingRowIndex, is the row
		// removed, and it is then reset to -1.
		if (functionId == 7437)
		{
			showStatusMessage("解约成功！");
			query.deleteRow(pendingRowIndex);
			showQueryResult(query);
			pendingRowIndex = -1;
		}
	}
	
	private int pendingRowIndex;
	
	private View.OnClickListener cancelClickListener;
	
	@Override
	public View.OnClickListener getButtonClickListener()
	{
		// Created on first use, then the same instance is returned for this activity.
		if (cancelClickListener == null)
		{
			cancelClickListener = new EtcContractUnSignButtonListener(this);
		}
		return cancelClickListener;
	}
	
	@Override
	public String getButtonTitle()
	{
		return "解约";
	}
	
	private void showCancelDialog(){
		String message = WinnerApplication.getInstance().getConfigService().getValue("econtract_cancel_prompt");
		String title = "解约协议";
		// The config value econtract_cancel_prompt supplies the message under the title 解约协议. When
		// it is empty, a fixed title and question are used instead.
		if (LicenseUtil.isEmpty(message))
		{
			title = "合同解约";
			message = "确认进行合同解约？";
		}
		AlertDialog alertDialog = new AlertDialog.Builder(FundEtcContractUnSignActivity.this)
			.setTitle(title)
			.setMessage(message)
			.setNegativeButton("取消",
				new EtcContractUnSignNegativeListener(this)).setPositiveButton(
				"确定", new EtcContractUnSignClickListener(this)).create();
		alertDialog.show();
	}
	
	/**
	 * These static accessors let listener classes outside this class reach the pending row, the
	 * query, the dialog and rowClickListener.
	 */
	public static int getPendingRowIndex(FundEtcContractUnSignActivity activity)
	{
		return activity.pendingRowIndex;
	}
	
	public static int setPendingRowIndex(FundEtcContractUnSignActivity activity, int index)
	{
		activity.pendingRowIndex = index;
		return index;
	}
	
	public static TradeQuery getQuery(FundEtcContractUnSignActivity activity)
	{
		return activity.query;
	}
	
	public static void openCancelDialog(FundEtcContractUnSignActivity activity)
	{
		activity.showCancelDialog();
	}
	
	public static TradeQuery getSelectedQuery(FundEtcContractUnSignActivity activity)
	{
		return activity.query;
	}
	
	public static TradeQuery getCancelQuery(FundEtcContractUnSignActivity activity)
	{
		return activity.query;
	}
	
	public static NetworkListener getHandler(FundEtcContractUnSignActivity activity)
	{
		return activity.rowClickListener;
	}
	public static TradeQuery getQueryForDelete(FundEtcContractUnSignActivity activity) { return activity.query; }
	public static TradeQuery getQueryForRefresh(FundEtcContractUnSignActivity activity) { return activity.query; }
	public static NetworkListener getRequestHandler(FundEtcContractUnSignActivity activity) { return activity.rowClickListener; }
}
