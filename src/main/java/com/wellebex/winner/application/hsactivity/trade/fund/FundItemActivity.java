/*
 * Detail screen for one trade record. initViews takes the record from
 * ActivityNavigator.getPacket(-1) and builds the rows from it. It reads whether buttons show from
 * the withdrawable extra (false if absent) and the title resource from tid (app_name if absent).
 * Confirm and cancel both get a FundItemDialogClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.ActivityNavigator;
import unnamed.FundItemDialogClickListener;
import unnamed.FundItemNetworkHandler;
import unnamed.ViewRowFactory;

/**
 * 基金详情界面
 * 
 */
public class FundItemActivity extends TradeAbstractListActivity
{
	private TradeQuery detailQuery = null;
	private int titleId;
	
	@Override
	public void initViews(Bundle icicle)
	{
		setContentView(R.layout.winner_detail_activity);
		Intent intent = getIntent();
		showButtons = intent.getBooleanExtra("withdrawable", false);
		detailQuery = (TradeQuery) ActivityNavigator.getPacket(-1);
		titleId = intent.getIntExtra("tid", R.string.app_name);
		setAdapter(ViewRowFactory.buildTradeRows(getApplicationContext(),
			detailQuery));
		
	}
	
	@Override
	public CharSequence getAppTitle()
	{
		return getResources().getString(titleId);
	}
	
	/**
	 * Created once with the activity and handed out by getHandler.
	 */
	private Handler networkHandler = new FundItemNetworkHandler(this);
	
	@Override
	public DialogInterface.OnClickListener getConfirmListener()
	{
		return new FundItemDialogClickListener(this);
	}
	
	@Override
	public DialogInterface.OnClickListener getCancelListener()
	{
		// Cancel uses the same listener type as confirm, with a new instance on each call.
		return getConfirmListener();
	}
	
	/**
	 * These static accessors let listener classes outside this class reach networkHandler and
	 * detailQuery.
	 */
	public static Handler getHandler(FundItemActivity item)
	{
		return item.networkHandler;
	}
	
	public static TradeQuery getDetailQuery(FundItemActivity item)
	{
		return item.detailQuery;
	}
	
}
