/*
 * Shows a paged list of ETF code information: queryData shows progress, builds an
 * EtfCodeInfoQuery, lets the paging base add its page parameters and sends the query with
 * rowClickListener as the reply handler, then defers to the base queryData.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;

import unnamed.TradeQuoteRequests;

public class CodeStateActivity extends TradePagingListActivity
{

    @Override
    protected boolean queryData()
    {
        showProgress();
        EtfCodeInfoQuery pack = new EtfCodeInfoQuery();
        // Page parameters go onto the packet before it is sent, so the request carries the current
        // page.
        this.setPagingParams(pack);
        TradeQuoteRequests.sendTablePacket(pack, rowClickListener, true);
        return super.queryData();
    }

    @Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stocklist_activity);
		super.initViews(savedInstanceState);
		selectedIndex2 = 6304;
	}

}
