/*
 * Queries the typed date range with selectedIndex2 as the function number and sends it as a table
 * packet to the row listener.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

import unnamed.TradeQuoteRequests;

public class STHisEntrustActivity extends TradeWithDateActivity
{
	@Override
	protected boolean doQuery()
	{
		showProgress();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		TradeQuery query = new TradeQuery(103, selectedIndex2);
		query.setInfoByParam("start_date",startDate);
		query.setInfoByParam("end_date",endDate);
		// The query must be usable as a TablePacket and the listener as a Handler, because both
		// are cast here. The function used is the 421 set in initViews.
		TradeQuoteRequests.sendTablePacketDefault((TablePacket) query, (Handler) rowClickListener);
		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		selectedIndex2 = 421;
		super.initViews(savedInstanceState);
		titleKey = "1-21-4-11";
	}

}
