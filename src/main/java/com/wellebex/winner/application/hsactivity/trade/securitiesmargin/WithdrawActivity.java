/*
 * Shows cancelable margin orders using six-column items with a button and buy/sell name. It reuses
 * the STWithdrawActivity screen, replacing only the query it sends and the item class it lists.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;

import unnamed.TradeQuoteRequests;

public class WithdrawActivity extends STWithdrawActivity {

	/**
	 * 发送可撤委托查询请求
	 * 
	 * @return boolean 始终为true
	 */
	@Override
	protected boolean queryData() {
		this.showProgress();

		// rowClickListener is cast to Handler, so it must actually be a Handler, or the cast
		// throws ClassCastException.
		TradeQuoteRequests.queryCancelableEntrust((Handler) rowClickListener);

		return true;
	}

	@Override
	protected Class<SixInfoButtonViewBsName> getListItemType() {
		// The base class uses this class to build each list row.
		return SixInfoButtonViewBsName.class;
	}
}
