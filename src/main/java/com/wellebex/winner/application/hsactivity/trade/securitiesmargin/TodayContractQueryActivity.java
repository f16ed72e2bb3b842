/*
 * Queries the margin contracts opened today. formatDate turns a millisecond timestamp into a
 * yyyyMMdd string in GMT+8. queryData sends a 112/28501 TradeQuery whose begin and end dates are
 * both today's value, and the reply goes to rowClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.TradeQuoteRequests;

/**
 * 融资融券-查询-当日合约
 */
public class TodayContractQueryActivity extends TradeAbstractListActivity {

    /** 将时间戳格式化为东八区的yyyyMMdd */
    public static String formatDate(long ts) {
        Date date = new Date(ts);
        // Using a GMT+8 calendar means the day comes from that zone, not from the device's zone.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.setTime(date);
        // Calendar.MONTH counts from 0, so one is added to get months 1 to 12.
        int m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        // Single digits are zero-padded: month 3 becomes "03", while day 12 stays "12".
        String mm = m > 9 ? Integer.toString(m) : "0" + m, dd = d > 9 ? Integer
                .toString(d) : "0" + d;
        // The year int is concatenated with the padded strings, so the result has eight characters
        // for four-digit years.
        return c.get(Calendar.YEAR) + mm + dd;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        selectedIndex2 = 28501;
        setContentView(R.layout.trade_stocklist_activity);
        titleKey = "1-21-9-5-14";
        super.initViews(savedInstanceState);
    }

    /**
     * 发送当日合约查询请求
     *
     * @return boolean 始终为true
     */
    @Override
    protected boolean queryData() {
        this.showProgress();
        // 28501 here matches selectedIndex2 in initViews.
        TradeQuery query = new TradeQuery(112, 28501);
        query.setInfoByParam("query_type", "");
        // begin_date and end_date both come from the current time, so the query covers a single
        // day.
        query.setInfoByParam("begin_date", formatDate(System
                .currentTimeMillis()));
        query.setInfoByParam("end_date", formatDate(System.currentTimeMillis()));
        TradeQuoteRequests.sendTablePacket(query, rowClickListener, true);
        return true;
    }
}
