/*
 * Menu screen for the multi-bank functions. initTabs fills eight menu entries keyed 1-21-7-1 to
 * 1-21-7-8, and openFunction launches the page for a chosen key with an intent that carries its
 * title and flags. Margin accounts get the account menu list instead of the base class list. The
 * query and trade tab hooks are left empty.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.content.Intent;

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

public class MultiBankActivity extends TwoTabTradeActivity implements
		OnTabSelectListener {

	@Override
	protected void initTabs() {
		clearMenuItems();
		setTabVisibility(8);
		addMenuItem(R.drawable.li_trade_search, "1-21-7-1");
		addMenuItem(R.drawable.li_trade_bank2stock, "1-21-7-2");
		addMenuItem(R.drawable.li_trade_stock2bank, "1-21-7-3");
		addMenuItem(R.drawable.li_trade_mb_zfzjhz, "1-21-7-4");
		addMenuItem(R.drawable.li_trade_mb_yjhj, "1-21-7-5");
		addMenuItem(R.drawable.li_trade_mb_drzjmx, "1-21-7-6");
		addMenuItem(R.drawable.li_trade_search, "1-21-7-7");
		addMenuItem(R.drawable.li_trade_search, "1-21-7-8");
	}

	@Override
	protected void openFunction(String activityId) {
		Intent intent = new Intent();
		intent.putExtra("title", WinnerApplication.getInstance().getService()
				.getValue(activityId));
		// The two transfer entries share a page but differ by flag: key_bank is true for 1-21-7-2
		// and false for 1-21-7-3. Other keys carry no key_bank extra.
		if (activityId.equals("1-21-7-2")) {
			intent.putExtra("key_bank", true);
		} else if (activityId.equals("1-21-7-3")) {
			intent.putExtra("key_bank", false);
		} else if (activityId.equals("1-21-7-8")) {
			intent.putExtra("fromActivity", activityId);
		}
		// Every key, 1-21-7-8 included, ends up with fromActivity set to its own id.
		intent.putExtra("fromActivity", activityId);
		ActivityLauncher.openPageWithIntent(this, activityId, intent);
	}

	@Override
	protected void initQueryTab() {
	}

	@Override
	protected void fillTradeTab() {
	}

	@Override
	public List<MenuItem2> loadMenuItems() {
		if (TradeAccountHelper.isMarginAccount()) {
			return SettingsManager.getMenuItems(MenuItems.accountMenus);
		}
		return super.loadMenuItems();
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.title_multi_bank);
	}

}
