/*
 * Fund flow query over a date range. The base date screen supplies the start and end fields, and
 * doQuery sends a TradeQuery (112, 412) carrying both dates, with the table reply going to
 * rowClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.TradeQuoteRequests;

/**
 * 资金流水
 *
 */
public class MoneyFlowActivity extends TradeWithDateActivity {
    
    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stocklist_activity);
        titleKey = "1-21-9-5-16";
        super.initViews(savedInstanceState);
        // Set after super.initViews; it matches the second TradeQuery argument used in doQuery.
        selectedIndex2 = 412;
    }
    
    @Override
    protected boolean doQuery() {
        // Dates are sent exactly as typed, with no format or order check here, and doQuery returns
        // false after sending.
        String startDateString = startDateEdit.getText().toString();
        String endDateString = endDateEdit.getText().toString();
        
        TradeQuery tradeQuery = new TradeQuery(112, 412);
        tradeQuery.setInfoByParam("start_date", startDateString);
        tradeQuery.setInfoByParam("end_date", endDateString);
        TradeQuoteRequests.sendTablePacket(tradeQuery, rowClickListener, true);
        return false;
    }
}
