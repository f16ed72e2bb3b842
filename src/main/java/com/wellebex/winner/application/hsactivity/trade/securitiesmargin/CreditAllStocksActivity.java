/*
 * Shows all securities-lending holdings by sending the same TradeQuery(112, 705) request as
 * AccountEarnestMoneyQueryActivity, with money_type "0" and the extra argument "04" instead of
 * "02". onQueryResult parses the reply bytes and drops replies without answer data. It shows
 * emptyMessage when no rows come back, and otherwise builds the rows through ViewRowFactory.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.TradeQuoteRequests;
import unnamed.ViewRowFactory;

/**
 * 所有融券持仓
 */
public class CreditAllStocksActivity extends TradeAbstractListActivity {

    @Override
    public void initViews(Bundle icicle) {
        selectedIndex2 = 705;
        setContentView(R.layout.winner_detail_activity);
        titleKey = "1-21-9-3-7";
        super.initViews(icicle);
    }

    @Override
    protected boolean queryData() {
        showProgress();
        TradeQuery query = new TradeQuery(112, 705);
        query.setInfoByParam("money_type", "0");
        TradeQuoteRequests.sendTablePacketWithExtra(query, rowClickListener, true, "04");
        return true;
    }

    @Override
    protected void onQueryResult(byte[] result, int functionId) {
        TradeQuery query = new TradeQuery(result);
        query.setFunctionId(functionId);
        if (query == null || query.getAnsDataObj() == null) {
            return;
        }
        // A zero or negative row count counts as empty. The adapter is set to null first so rows
        // from an earlier reply do not stay on screen.
        if (query.getRowCount() <= 0) {
            setAdapter((ListAdapter) null);
            showStatusMessage(emptyMessage);
        } else {
            query.setIndex(1);
            ListAdapter adapter = ViewRowFactory.buildTradeRows(getApplicationContext(), query);
            setAdapter(adapter);
        }
    }
}
