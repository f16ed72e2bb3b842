/*
 * Fund query screen for margin accounts. It reuses the stock fund screen and changes only the
 * title and the request, which asks for all money details.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;

import unnamed.TradeQuoteRequests;

/**
 * 资金查询
 *
 */

public class MoneyActivity extends STMoneyActivity {
    
    @Override
    protected boolean queryData() {
    	showProgress();
    	// rowClickListener is cast to Handler and receives the reply; any other runtime type
    	// throws ClassCastException.
    	TradeQuoteRequests.queryMoneyDetailAll((Handler) rowClickListener);
    	return true;
    }
    
    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(R.string.rr_cxzj);
    }
}
