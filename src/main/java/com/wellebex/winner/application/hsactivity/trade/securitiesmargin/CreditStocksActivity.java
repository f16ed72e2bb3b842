/*
 * Lists the client's securities-lending debt by sending a MarginSloDebitQuery through sendPacket.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 客户融券负债
 */
public class CreditStocksActivity extends TradeAbstractListActivity {

	@Override
	public void initViews(Bundle icicle) {
		// The title key can come from the "page_title" intent extra. When LicenseUtil.isEmpty
		// reports it empty, the default key is used instead.
		titleKey = getIntent().getStringExtra("page_title");
		if (LicenseUtil.isEmpty((CharSequence) titleKey)) {
			titleKey = "1-21-9-3-6";
		}
		setContentView(R.layout.trade_stocklist_activity);
		super.initViews(icicle);
		// selectedIndex2 is assigned only after the base initViews has run.
		selectedIndex2 = 722;
	}

	@Override
	protected boolean queryData() {
		showProgress();
		TradeQuoteRequests.sendPacket(new MarginSloDebitQuery(), rowClickListener);
		return true;
	}

}
