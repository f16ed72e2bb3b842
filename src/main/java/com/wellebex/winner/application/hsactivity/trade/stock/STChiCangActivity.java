/*
 * Shows the holdings list. initViews decides from the account's entrust-way type whether the
 * margin flag is set, and queryData then sends the holding query to the row listener, preceded by
 * a margin holding query when the flag is set.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;

import unnamed.TradeQuoteRequests;

public class STChiCangActivity extends TradeListActivity<SixInfoViewIncome>
{
	private boolean isMarginAccount;//true 表示当前帐号为信用帐号

	@Override
	protected boolean queryData()
	{
		showProgress();
		
		if (isMarginAccount) { //信用帐号
			
			// With the flag set, two requests go to the same listener: this one first, then the
			// regular one below.
			TradeQuoteRequests.queryStockHolding(rowClickListener, null, true);
			
		}
			
		//持仓股票
		TradeQuoteRequests.queryStockHolding(rowClickListener, null, false);
		
		
		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		selectedIndex2 = 403;
		emptyMessage = "当前您没有持仓！";
		
		setContentView(R.layout.trade_stock_chicang_activity);
		getTradeListView().setOnCreateContextMenuListener(this);
		getTradeListView().setTextFilterEnabled(false);
		getTradeListView().requestFocus();
		getTradeListView().requestFocusFromTouch();
		super.initViews(savedInstanceState);
		final WinnerApplication instance = WinnerApplication.getInstance();
		// Type 1 is used when there is no current account. A type other than 1 or 3 leaves the
		// flag at its default of false.
		int accountType = 1;
		if (instance.getDataHandler().getCurrentAccount() != null)  {
			accountType = instance.getDataHandler().getCurrentAccount().getEntrustWay().getType();
		}
		
		if (1 == accountType) {
			isMarginAccount = false;
		}else if (3 == accountType)
			isMarginAccount = true;

		titleKey = "1-21-4-6";
		
		// Looked up only after setContentView, so the three ids resolve inside this layout.
		titleLabels[0] = (TextView) findViewById(R.id.leftview);
		titleLabels[1] = (TextView) findViewById(R.id.centerview);
		titleLabels[2] = (TextView) findViewById(R.id.rightview);
	}

}
