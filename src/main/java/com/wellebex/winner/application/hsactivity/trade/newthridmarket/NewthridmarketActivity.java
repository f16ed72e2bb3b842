/*
 * Builds the nine-item menu of the new-third-market trade screen and opens the page registered for
 * whichever item is tapped. Each item is an icon plus an id, and the id does two jobs. It looks up
 * the page title through the application service, and it picks the page that ActivityLauncher
 * opens. Only ids 1-21-8-5 and 1-21-8-6 also pass a trade type, IB or IS, which the confirm
 * buy/sell screen reads to choose its direction. The trade and query tab hooks are left empty.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.Intent;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TwoTabTradeActivity;

import unnamed.ActivityLauncher;
import unnamed.OnTabSelectListener;
import unnamed.TradeType;

/**
 * 新三板交易的功能选择界面
 */
public class NewthridmarketActivity extends TwoTabTradeActivity implements
		OnTabSelectListener {

	@Override
	protected void initTabs() {
		// Items appear in the order added. The ids here must match the string checks in
		// handleItemClick, so changing ids 1-21-8-5 or 1-21-8-6 means updating that method too.
		setMenuIndex(8);
		resetMenuItems();
		addMenuItem(R.drawable.li_trade_buy, "1-21-8-1");
		addMenuItem(R.drawable.li_trade_sell, "1-21-8-2");
		addMenuItem(R.drawable.li_trade_sjmr, "1-21-8-3");
		addMenuItem(R.drawable.li_trade_sjmc, "1-21-8-4");
		addMenuItem(R.drawable.li_trade_quedingmairu, "1-21-8-5");
		addMenuItem(R.drawable.li_trade_quedingmaichu, "1-21-8-6");
		addMenuItem(R.drawable.li_trade_search, "1-21-8-7");
		addMenuItem(R.drawable.li_trade_search, "1-21-8-8");
		addMenuItem(R.drawable.li_trade_che, "1-21-8-9");
	}

	/**
	 * Empty, so no trade tab content is filled by this screen.
	 */
	@Override
	protected void fillTradeTab() {
	}

	@Override
	protected void initQueryTab() {
	}

	/**
	 * Every item gets its configured title; only the two confirm-trade ids also carry a tradeType
	 * extra.
	 */
	@Override
	protected void handleItemClick(String id) {
		Intent i = new Intent();
		i.putExtra("title", WinnerApplication.getInstance().getService()
				.getValue(id));
		// Ids other than 1-21-8-5 and 1-21-8-6 launch with no tradeType extra.
		if (id.equals("1-21-8-5")) {
			i.putExtra("tradeType", TradeType.IB);
		} else if (id.equals("1-21-8-6")) {
			i.putExtra("tradeType", TradeType.IS);
		}

		// The id chooses the target page; the intent only carries the extras set above.
		ActivityLauncher.openPageWithIntent(NewthridmarketActivity.this, id, i);
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.title_new_thrid_market);
	}

}
