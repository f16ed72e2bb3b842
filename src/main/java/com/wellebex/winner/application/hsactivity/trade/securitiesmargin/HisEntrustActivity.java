/*
 * Overrides only doQuery of STHisEntrustActivity, sending a TradeQuery built from the pair 112 and
 * 421 with start_date and end_date from the edit fields.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.STHisEntrustActivity;

import unnamed.TradeQuoteRequests;

/**
 * 融资融券历史委托查询
 */
public class HisEntrustActivity extends STHisEntrustActivity {

	@Override
	protected boolean doQuery() {
		showProgress();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		TradeQuery tradeQuery = new TradeQuery(112, 421);
		tradeQuery.setInfoByParam("start_date", startDate);
		tradeQuery.setInfoByParam("end_date", endDate);
		// The casts pick the sendTradeRequest overload that takes a TablePacket and a Handler, and
		// rowClickListener receives the reply.
		TradeQuoteRequests.sendTradeRequest((TablePacket) tradeQuery, (Handler) rowClickListener);
		return true;
	}
}
