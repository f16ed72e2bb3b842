/*
 * Shows today's bank transfer records for the current account in a trade list. initViews stores
 * the account's entrust way type in bizType, and queryData uses it to choose the ids and send
 * method of a request dated today. onMessageReceived parses the reply into a TradeQuery and passes
 * it to showQueryResult when the function id is one of the custom ids used here.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewBsName;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

public class BankCurDayFlowActivity extends
        TradeListActivity<SixInfoViewBsName> {
    /**
     * Entrust way type of the current account. It stays 1 when no account is set, and it selects
     * which of the three request variants queryData sends.
     */
    private int bizType = 1;

    public static String formatDate(long time) {

        Date date = new Date(time);
        // Calendar fields are read in the GMT+8 zone, so the result is the date there rather than
        // in the device's default zone.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.setTime(date);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        // Builds yyyyMMdd by zero-padding month and day. For example, month 3 and day 7 give the
        // year followed by 0307.
        return ""
                + c.get(Calendar.YEAR)
                + (month > 9 ? Integer.toString(month) : "0" + month)
                + (day > 9 ? Integer.toString(day) : "0" + day);

    }

    @Override
    protected boolean queryData() {

        showProgress();
        // A bizType other than 1, 2 or 3 sends no request, and the method still returns true.
        if (bizType == 2) {

            int funcId = 111;
            int customFuncId = 1012;
            TradeQuery tq = new TradeQuery(funcId, customFuncId);
            tq.setInfoByParam("start_date",
                    formatDate(System.currentTimeMillis()));
            tq.setInfoByParam("end_date", formatDate(System.currentTimeMillis()));
            // Only this variant uses sendQueryWithWait. Its custom id 1012 is one of the ids
            // matched in onMessageReceived.
            TradeQuoteRequests.sendQueryWithWait(tq, networkListener);
        } else if (bizType == 1) {
            final int funcId = 103;
            final int customFuncId = 501;
            TradeQuery tq = new TradeQuery(funcId, customFuncId);
            tq.setInfoByParam("start_date",
                    formatDate(System.currentTimeMillis()));
            tq.setInfoByParam("end_date", formatDate(System.currentTimeMillis()));
            TradeQuoteRequests.sendQueryWithDefault(tq, networkListener);
        } else if (bizType == 3) {
            final int funcId = 112;
            final int customFuncId = 501;
            TradeQuery tq = new TradeQuery(funcId, customFuncId);
            tq.setInfoByParam("start_date",
                    formatDate(System.currentTimeMillis()));
            tq.setInfoByParam("end_date", formatDate(System.currentTimeMillis()));
            TradeQuoteRequests.sendQueryWithDefault(tq, networkListener);
        }
        return true;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Reset to 1 on each call, so a missing account falls back to the default variant instead
        // of keeping an earlier value.
        bizType = 1;
        if (WinnerApplication.getInstance().getDataHandler()
                .getCurrentAccount() != null) {
            bizType = WinnerApplication.getInstance().getDataHandler()
                    .getCurrentAccount().getEntrustWay().getType();
        }
        setContentView(R.layout.trade_stocklist_activity);
        super.initViews(savedInstanceState);
        // Set after super.initViews, so this is the value left in place when initViews returns.
        titleKey = "1-21-6-3";
    }

    @Override
    public void onMessageReceived(Message msg) {
        // Only network events are handled here; any other message is ignored.
        if (msg.obj != null && msg.obj instanceof INetworkEvent) {
            hideProgress();
            INetworkEvent event = (INetworkEvent) msg.obj;
            // A non-zero return code shows the server's error text as a toast and skips parsing
            // the body.
            if (event.getReturnCode() != 0) {
                hideProgress();
                LicenseUtil.showToast(event.getErrorInfo());
            } else {
                int funcId = event.getFunctionId();
                byte[] data = event.getMessageBody();

                hideProgress();
                if (data != null) {
                    TradeQuery result = null;
                    result = new TradeQuery(data);
                    // The reply's function id is matched against the custom ids 501 and 1012 that
                    // queryData passes to TradeQuery. Any other id is dropped without showing
                    // anything.
                    switch (funcId) {
                        case 501:
                        case 1012:

                            if (result != null && result.getAnsDataObj() != null) {
                                showQueryResult(result);
                                // An empty result is still shown, and then a status message tells
                                // the user there are no flow records.
                                if (result.getRowCount() <= 0) {
                                    showStatusMessage("没有流水记录!");
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
