/*
 * Lists historical quote-repurchase entrusts, always sending the start and end dates from the base
 * date fields in a BjhgHisEntrustQuery.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgHisEntrustQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import unnamed.BsNameListener;
import unnamed.TradeQuoteRequests;

public class HistoryEntrustQueryActivity extends TradeWithDateActivity {

	@Override
	public void initViews(Bundle icicle) {
		titleKey = "1-21-11-9";
		selectedIndex2 = 7750;
		super.initViews(icicle);

		// Set after super.initViews, so these values replace whatever the base setup assigned;
		// BsNameListener receives this activity.
		dateFieldName = null;
		bsName = new BsNameListener(this);
	}

	@Override
	protected boolean doQuery() {
		showProgress();

		String beginDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();

		BjhgHisEntrustQuery request = new BjhgHisEntrustQuery();
		request.setBeginDate(beginDate);
		request.setEndDate(endDate);
		TradeQuoteRequests.sendTablePacket(request, this.rowClickListener, true);
		return true;
	}

}
