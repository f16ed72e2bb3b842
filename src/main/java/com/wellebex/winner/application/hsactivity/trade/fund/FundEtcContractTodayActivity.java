/*
 * Shows a plain list filled by queryFundDetail(true, ...), under selectedIndex2 7439 and title key
 * 1-21-15-3. This class adds no button and no row filtering.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

public class FundEtcContractTodayActivity extends TradeAbstractListActivity
{
	@Override
	public void initViews(Bundle icicle)
	{
		setContentView(R.layout.trade_stocklist_activity);
		selectedIndex2 = 7439;
		super.initViews(icicle);
		titleKey = "1-21-15-3";
		
	}
	
	@Override
	protected boolean queryData()
	{
		showProgress();
		TradeQuoteRequests.queryFundDetail(true, rowClickListener);
		return true;
	}
	
}
