/*
 * Lists the rows returned by request 408, fetched through the row listener used as a Handler, on
 * the stock list layout.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;

public class STBondQueryActivity extends TradeAbstractListActivity
{


    @Override
    protected boolean queryData()
    {
        showProgress();
        // The cast requires rowClickListener to be a Handler.
        TradeQuoteRequests.queryEntrust408((Handler) rowClickListener);
        return true;
    }

    @Override
    public void initViews(Bundle bundle)
    {
        setContentView(R.layout.trade_stocklist_activity);
        super.initViews(bundle);
        selectedIndex2 = 408;
        titleKey = "1-21-4-26-1";
    }

}
