/*
 * Serves as the suitability-management hub: a TwoTabTradeActivity whose tab bar is hidden, so its
 * two tab buttons act as menu entries, each bound to a page id. Selecting one makes onTabSelected
 * open that page through ActivityLauncher with a fresh empty Intent. The trade and query tab hooks
 * are left empty.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TwoTabTradeActivity;

import unnamed.ActivityLauncher;
import unnamed.OnTabSelectListener;

/**
 * 适当性管理
 * 
 */
public class STAdequacyActivity extends TwoTabTradeActivity implements
		OnTabSelectListener {

	@Override
	protected void fillTradeTab() {
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.mt_Adequacy);
	}

	@Override
	protected void initTabs() {

		setTabBarVisibility(View.GONE);
		initTabBar();
		addTabButton(R.drawable.li_trade_fxcsnlpc,
				"1-21-4-27-1");
		addTabButton(R.drawable.li_trade_search,
				"1-21-4-27-2");
	}

	@Override
	protected void onTabSelected(String iid) {
		ActivityLauncher.openPageWithIntent(this, iid, new Intent());
	}

	@Override
	protected void initQueryTab() {
	}
}
