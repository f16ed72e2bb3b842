/*
 * Lists cancellable orders, each row with a button titled by getButtonTitle. The shared
 * WithdrawClickListener and the dialog listeners work on the activity through the static
 * accessors, several of which return the same query or listener under different names.
 * onQueryResult dispatches on the reply number: 401 replaces query and redraws, 304 removes the
 * row at selectedRow and redraws. onRawResponse feeds raw replies into the same dispatch.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;

import unnamed.TradeQuoteRequests;

import unnamed.WithdrawClickListener;
import unnamed.CloseDialogListener;
import unnamed.WithdrawPositiveListener;

public class STWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName>
{	
	private View.OnClickListener cancelClickListener = null;
	private int accountType;
	private int selectedRow;

	/**
	 * selectedRow must hold the index of the order being cancelled before the 304 reply arrives,
	 * because that reply deletes exactly that row.
	 */
	public static int setSelectedRow(STWithdrawActivity ins, int row)
	{
		return ins.selectedRow = row;
	}

	public static TradeQuery getQuery(STWithdrawActivity ins)
	{
		return ins.query;
	}

	public static int getAccountType(STWithdrawActivity ins)
	{
		return ins.accountType;
	}

	public static TradeQuery getCancelQuery(STWithdrawActivity ins)
	{
		return ins.query;
	}

	public static TradeQuery getEntrustQuery(STWithdrawActivity ins)
	{
		return ins.query;
	}

	public static NetworkListener getRowClickListener(STWithdrawActivity ins)
	{
		return ins.rowClickListener;
	}

	public static TradeQuery getSelectedQuery(STWithdrawActivity ins)
	{
		return ins.query;
	}

	public static TradeQuery getRowQuery(STWithdrawActivity ins)
	{
		return ins.query;
	}

	public static NetworkListener getQueryHandler(STWithdrawActivity ins)
	{
		return ins.rowClickListener;
	}

	public static int getSelectedRow(STWithdrawActivity ins)
	{
		return ins.selectedRow;
	}

	public static TradeQuery getListQuery(STWithdrawActivity ins)
	{
		return ins.query;
	}

	public static TradeQuery getCurrentQuery(STWithdrawActivity ins)
	{
		return ins.query;
	}

	/**
	 * These two cast rowClickListener to Handler, the same cast queryData relies on.
	 */
	public static Handler getWithdrawHandler(STWithdrawActivity ins)
	{
		return (Handler) ins.rowClickListener;
	}

	public static Handler getCancelHandler(STWithdrawActivity ins)
	{
		return (Handler) ins.rowClickListener;
	}
	
	@Override
	protected boolean queryData() 
	{
		showProgress();
		TradeQuoteRequests.queryCancelableEntrust((Handler) rowClickListener);
		return true;
	}

	@Override
	public View.OnClickListener getButtonClickListener()
	{
		// Created on the first call and reused after that, so every row shares one listener.
		if(cancelClickListener == null)
		{
			cancelClickListener = new WithdrawClickListener(this);
		}
		return cancelClickListener;
	}

	@Override
	public String getButtonTitle()
	{
		return "撤单";
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		selectedIndex2 = 401;
		emptyMessage="当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.initViews(savedInstanceState);
		titleKey = "1-21-4-5";
		final WinnerApplication instance = WinnerApplication.getInstance();
		// Read once, after the base setup. onQueryResult handles a cancel reply only for type 1 or
		// 3.
		accountType = instance.getDataHandler().getCurrentAccount().getEntrustWay().getType();
		useButtonView = true;		
	}

	@Override
	protected void onQueryResult(byte[] data, int errorno)
	{
		switch (errorno)
		{
			case 304://撤单回报信息
				{
					// Type 1 takes the reply itself as success, while type 3 parses it as a margin
					// packet first. For example, selectedRow 2 in a five-row list leaves four
					// rows, with the third one removed.
					if(accountType == 1)
					{
						showStatusMessage("撤单委托提交成功！");
						query.deleteRow(selectedRow);
						showQueryResult(query);
					}
					//信用户
					else if(accountType == 3)
					{
						MarginCancelEntrustPacket packet = new MarginCancelEntrustPacket(data);
						if(packet == null || packet.getAnsDataObj() == null)
						{
							// Without answer data, the failure message is shown and the row stays
							// in the list.
							showStatusMessage("撤单委托提交失败！");
							return;
						}		
						packet.getEntrustNo();
						showStatusMessage("撤单委托提交成功！");
						query.deleteRow(selectedRow);
						showQueryResult(query);
					}	
					break;
				}
			case 401://	当日委托查询
				{
					// A new 401 reply replaces the whole list, including any rows removed locally.
					query = new TradeQuery(data);
					showQueryResult(query);
					break;
				}
			default:
				{
					break;
				}
		}
	}

	@Override
	protected void onRawResponse(byte[] data, int errorno)
	{
		onQueryResult(data, errorno);
	}

	@Override
	public void onResume()
	{
		super.onResume();

	}

	@Override
	public DialogInterface.OnClickListener getConfirmListener()
	{
		// A new listener is created on each call.
		return new WithdrawPositiveListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener()
	{
		return new CloseDialogListener(this);
	}

}
