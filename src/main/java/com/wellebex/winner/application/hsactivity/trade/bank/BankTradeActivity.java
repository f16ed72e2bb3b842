/*
 * Bank transfer hub built on TwoTabTradeActivity with the tab bar hidden. initTabs registers five
 * tab buttons by page id, and onTabSelected builds an Intent for the chosen id and opens that page
 * through ActivityLauncher. The menu list depends on what TradeAccountHelper reports about the
 * account.
 */
package com.wellebex.winner.application.hsactivity.trade.bank;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TwoTabTradeActivity;

import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.OnTabSelectListener;
import unnamed.SettingsManager;
import unnamed.TradeAccountHelper;

public class BankTradeActivity extends TwoTabTradeActivity implements
		OnTabSelectListener {

	@Override
	protected void fillTradeTab() {
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.title_bankstock);
	}

	@Override
	protected void initTabs() {

		initTabBar();
		setTabBarVisibility(View.GONE);

		// Ids 1-21-6-3 and 1-21-6-5 share one drawable.
		addTabButton(R.drawable.li_trade_bank2stock, "1-21-6-1");
		addTabButton(R.drawable.li_trade_stock2bank, "1-21-6-2");
		addTabButton(R.drawable.li_trade_adngrizhuanzhang, "1-21-6-3");
		addTabButton(R.drawable.li_trade_adngrizhuanzhang, "1-21-6-5");
		addTabButton(R.drawable.li_trade_yue, "1-21-6-4");

	}

	@Override
	protected void onTabSelected(String iid) {
		Intent intent = new Intent();
		// The title extra is looked up from the application service by iid, before the null check.
		intent.putExtra("title", WinnerApplication.getInstance().getService().getValue(iid));
		// A null iid opens nothing.
		if (iid != null) {
			// Only the first two ids set key_bank, to true and false respectively. 1-21-6-4 gets
			// just fromActivity, and the other ids carry only the title.
			if (iid.equals("1-21-6-1")) {
				intent.putExtra("key_bank", true);
				intent.putExtra("fromActivity", "1-21-6-1");
			} else if (iid.equals("1-21-6-2")) {
				intent.putExtra("key_bank", false);
				intent.putExtra("fromActivity", "1-21-6-2");
			} else if (iid.equals("1-21-6-4")) {
				intent.putExtra("fromActivity", "1-21-6-4");
			}

			ActivityLauncher.openPageWithIntent(this, iid, intent);
		}

	}

	@Override
	protected void initQueryTab() {
	}

	@Override
	public List<MenuItem2> loadMenuItems() {
		// When isMarginAccount is true, the accountMenus list from SettingsManager replaces the
		// inherited menu.
		return TradeAccountHelper.isMarginAccount() ? SettingsManager
				.getMenuItems(MenuItems.accountMenus) : super.loadMenuItems();
	}
}
