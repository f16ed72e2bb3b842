/*
 * Queries bank transfer records over a date range the user enters, using the date fields and list
 * handling of TradeWithDateActivity. initViews takes bizType from the current account's entrust
 * way type, then sets titleKey and selectedIndex2 before calling super.initViews. doQuery reads
 * both date fields and sends a request whose ids depend on bizType.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;

import unnamed.TradeQuoteRequests;

public class BankHisFlowActivity extends TradeWithDateActivity {

    private int bizType = 1;

    @Override
    public void initViews(Bundle savedInstanceState) {
        bizType = 1;
        if (WinnerApplication.getInstance().getDataHandler()
                .getCurrentAccount() != null) {
            bizType = WinnerApplication.getInstance().getDataHandler()
                    .getCurrentAccount().getEntrustWay().getType();
        }
        // selectedIndex2 is set to the same custom id that doQuery passes for this type: 1012 for
        // type 2 and 418 otherwise.
        if (bizType == 2) {
            titleKey = "2-8-12";
            selectedIndex2 = 1012;
        } else {
            titleKey = "1-21-6-5";
            selectedIndex2 = 418;

        }

        // Called last, so titleKey and selectedIndex2 are already set when the superclass
        // initialises.
        super.initViews(savedInstanceState);
    }

    @Override
    protected boolean doQuery() {
        showProgress();
        // Both dates are sent exactly as typed; this method does no format or order check.
        String start_date = startDateEdit.getText().toString();
        String end_date = endDateEdit.getText().toString();
        if (bizType == 2) {

            int funcId = 111;
            int customFuncId = 1012;
            TradeQuery tq = new TradeQuery(funcId, customFuncId);
            tq.setInfoByParam("start_date", start_date);
            tq.setInfoByParam("end_date", end_date);
            // Replies for every variant are delivered to rowClickListener.
            TradeQuoteRequests.sendQueryWithWait(tq, rowClickListener);
        } else if (bizType == 1) {
            final int funcId = 103;
            final int customFuncId = 418;
            TradeQuery tq = new TradeQuery(funcId, customFuncId);
            tq.setInfoByParam("start_date", start_date);
            tq.setInfoByParam("end_date", end_date);
            TradeQuoteRequests.sendQueryWithDefault(tq, rowClickListener);
        } else if (bizType == 3) {
            final int funcId = 112;
            final int customFuncId = 418;
            TradeQuery tq = new TradeQuery(funcId, customFuncId);
            tq.setInfoByParam("start_date", start_date);
            tq.setInfoByParam("end_date", end_date);
            TradeQuoteRequests.sendQueryWithDefault(tq, rowClickListener);
        }
        return true;
    }
}
