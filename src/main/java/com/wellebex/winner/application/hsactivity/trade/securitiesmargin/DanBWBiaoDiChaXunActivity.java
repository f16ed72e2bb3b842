/*
 * Shows a paged list fetched with MarginSecuAssureInfoQuery. queryData shows progress and lets
 * setPagingParams fill the paging fields of a new packet. It then sends the packet through
 * TradeQuoteRequests with rowClickListener attached.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;

import unnamed.TradeQuoteRequests;

public class DanBWBiaoDiChaXunActivity extends TradePagingListActivity {

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stocklist_activity);
        titleKey = "1-21-9-4-4";
        super.initViews(savedInstanceState);
        selectedIndex2 = 714;
    }

    @Override
	protected boolean queryData() {
		showProgress();
		// A new packet is built per call, so each page request carries only the paging values set
		// here.
		MarginSecuAssureInfoQuery packet = new MarginSecuAssureInfoQuery();
		setPagingParams(packet);
        TradeQuoteRequests.sendTablePacket(packet, rowClickListener, true);
		return true;
	}

}
