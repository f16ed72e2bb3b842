/*
 * Lists today's third-board entrusts as a read-only table: queryData sends an entrust query, and
 * initViews hides the operate column header.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

/**
 * 新三版委托查询
 *
 */

public class NewthridmarketWeiTuoChaXunActivity extends
        TradeAbstractListActivity {

    @Override
	protected boolean queryData() {
        ThirdMarketEntrustQuery thirdMarketEntrustQuery = new ThirdMarketEntrustQuery();
        // Action "0" and sort direction "1" differ from the cancel screen, which sends "1" and "0"
        // with the same packet type.
        thirdMarketEntrustQuery.setActionIn("0");
        thirdMarketEntrustQuery.setSortDirection("1");
        
        TradeQuoteRequests.sendTablePacket(
        		thirdMarketEntrustQuery, rowClickListener, true);
		return true;
	}

    @Override
	public void initViews(Bundle arg0) {
    	selectedIndex2 = 333;
        setContentView(R.layout.trade_newthridmarket_quotequery_activity);
        super.initViews(arg0);

        titleKey = "1-21-8-7";
        // The operate header is hidden after super.initViews, because this screen has no per-row
        // action.
        findViewById(R.id.operate).setVisibility(View.GONE);
		
	}
}
