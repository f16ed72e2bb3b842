/*
 * Lists today's margin non-trade entrusts that can still be cancelled and offers a 撤单 button for
 * them. queryData requests entries with the begin and end dates both set to today, and
 * onQueryResult filters the reply before display. Cancel clicks and network replies go to helper
 * objects built with this activity. Those helpers can reach the selected position, confirm dialog,
 * callback and current query through the static accessors.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginNontradeEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import java.util.Calendar;

import unnamed.CancelClickListener;
import unnamed.CheDanNetworkHandler;
import unnamed.TradeQuoteRequests;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.LicenseUtil;

public class DanBWCheDanActivity extends TradeAbstractListActivity {
	/**
	 * Position of the row chosen for cancelling; written only through setSelectedPosition.
	 */
	private int selectedPosition;
	
	private AlertDialog confirmDialog;
	
	private final View.OnClickListener cancelClickListener = new CancelClickListener(DanBWCheDanActivity.this);
	
	/**
     * 网络回调
     */
    private NetworkListener callback = new CheDanNetworkHandler(DanBWCheDanActivity.this);
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_bjhg_tiqiangouhui_activity);
		titleKey = "1-21-9-4-3";
		super.initViews(savedInstanceState);
		useButtonView = true;
		selectedIndex2 = 713;
	}
	
	/**
	 * Walks rows from last to first so deleting row i never shifts a row still to be checked; rows
	 * whose cancel_flag is "0" are dropped. For four rows with flags 1,0,1,0, rows 3 and 1 go and
	 * two remain. The empty message shows when no rows arrive or none survive, and the possibly
	 * empty query is displayed either way.
	 */
	@Override
	protected void onQueryResult(byte[] data,int functionId) {
        query = new TradeQuery(data);
        query.setFunctionId(functionId);
    	if(query.getRowCount()>0){
    			for(int i = query.getRowCount() -1 ; i>-1; i--)
    			{
    				query.setIndex(i);
    				if("0".equals(query.getInfoByParam("cancel_flag")))
    						query.deleteRow(i);
    			}
    			if(query.getRowCount() <= 0){
    				showStatusMessage(emptyMessage);
    			}
        }else{
        	showStatusMessage(emptyMessage);
        }
        showQueryResult(query);
    }
	
	@Override
	public View.OnClickListener getButtonClickListener() {
		return cancelClickListener;
	}
	
	@Override
	public String getButtonTitle() {
		return "撤单";
	}
	
	@Override
	public boolean queryData() {
		MarginNontradeEntrustQuery query = new MarginNontradeEntrustQuery();
		query.setActionIn("1");
		// Using the same date for both bounds limits the query to the current day.
		query.setBeginDate(LicenseUtil.formatDate(Calendar.getInstance()));
		query.setEndDate(LicenseUtil.formatDate(Calendar.getInstance()));
        TradeQuoteRequests.sendTablePacket(query, rowClickListener, true);
		return true;
	}

	public static AlertDialog getConfirmDialog(DanBWCheDanActivity activity) {
		return activity.confirmDialog;
	}

	public static int getSelectedPosition(DanBWCheDanActivity activity) {
		return activity.selectedPosition;
	}

	public static void setSelectedPosition(DanBWCheDanActivity activity, int position) {
		activity.selectedPosition = position;
	}

	public static void setConfirmDialog(DanBWCheDanActivity activity, AlertDialog dialog) {
		activity.confirmDialog = dialog;
	}

	public static NetworkListener getCallback(DanBWCheDanActivity activity) {
		return activity.callback;
	}

	/**
	 * These five accessors all return the same query field.
	 */
	public static TradeQuery getActiveQuery(DanBWCheDanActivity activity) {
		return activity.query;
	}

	public static TradeQuery getCurrentQuery(DanBWCheDanActivity activity) {
		return activity.query;
	}

	public static TradeQuery getQueryState(DanBWCheDanActivity activity) {
		return activity.query;
	}

	public static TradeQuery getEntrustQuery(DanBWCheDanActivity activity) {
		return activity.query;
	}

	public static TradeQuery getRowQuery(DanBWCheDanActivity activity) {
		return activity.query;
	}

}
