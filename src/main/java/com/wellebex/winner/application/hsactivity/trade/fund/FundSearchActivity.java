/*
 * Shows the fund search screen and takes its title from the int extra fund_search_type_key read in
 * initViews: 1 gives historical deals, 2 today's applications and 3 historical applications. A
 * missing or other value falls back to historical deals.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

public class FundSearchActivity extends TradeAbstractActivity {
	private int searchType = 1;
	
    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.trade_fund_search_activity);

       searchType = this.getIntent().getIntExtra("fund_search_type_key", 1);
    }

	@Override
	public CharSequence getAppTitle() {
		String title = "历史成交查询";
		switch (searchType) {
		case 1:
			title = "历史成交查询";
			break;
		case 2:
			title="当日申请查询";
			break;
		case 3:
			title="历史申请查询";
			break;
		}
		return title;
	}
}
