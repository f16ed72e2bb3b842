/*
 * Quote-repurchase hub: a TwoTabTradeActivity with a hidden tab bar and ten tab buttons, each a
 * page id, that open pages through ActivityLauncher with the page title passed as an extra. On
 * entry it also triggers the shared code query held by BjhgCodeQueryHolder if that has not run
 * yet.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TwoTabTradeActivity;

import unnamed.ActivityLauncher;
import unnamed.BjhgCodeQueryHolder;
import unnamed.OnTabSelectListener;

public class QuoteRepurchaseActivity extends TwoTabTradeActivity implements
		OnTabSelectListener {

	@Override
	protected void fillTradeTab() {
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.title_quote_repurchase);
	}

	@Override
	protected void initTabs() {
		// The visible title is replaced with the menu string, while getAppTitle still returns a
		// different resource.
		setTitleText(getResources().getString(R.string.menu_baojiahuigou));
		// Clears the container before any buttons are added.
		container.removeAllViews();
		// The request goes out only while isQueried is false. TDEntrustQueryActivity later reads
		// end-date flags from the same holder.
		if (!BjhgCodeQueryHolder.isQueried()) {
			BjhgCodeQueryHolder.requestQuery();
		}
		setTabBarVisibility(View.GONE);

		addTabButton(R.drawable.li_bjhg_xinkaihuigou,
				"1-21-11-1");

		addTabButton(R.drawable.li_bjhg_tiqiangouhui,
				"1-21-11-2");
		addTabButton(R.drawable.li_bjhg_zhanqitiaozheng,
				"1-21-11-5");
		addTabButton(R.drawable.li_trade_search,
				"1-21-11-6");
		addTabButton(R.drawable.li_trade_search,
				"1-21-11-3");
		addTabButton(R.drawable.li_trade_search,
				"1-21-11-4");
		addTabButton(R.drawable.li_trade_search, "1-21-11-7");
		// 报价回购-续约、取消续约、查询
		addTabButton(R.drawable.li_bjhg_dangriweituo,
				"1-21-11-8");
		addTabButton(R.drawable.li_bjhg_history_entrust,
				"1-21-11-9");
		addTabButton(R.drawable.li_trade_search,
				"1-21-11-10");
	}

	@Override
	protected void onTabSelected(String iid) {
		Intent intent = new Intent();
		// Every page gets the title looked up by its id; no other extras are set.
		intent.putExtra("title", WinnerApplication.getInstance().getService().getValue(iid));

		ActivityLauncher.openPageWithIntent(this, iid, intent);
	}

	@Override
	protected void initQueryTab() {
	}
}
