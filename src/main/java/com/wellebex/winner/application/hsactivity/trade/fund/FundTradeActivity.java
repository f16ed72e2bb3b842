/*
 * Builds the fund trading screen on a two-tab trade base: each tab's grid is rebuilt by clearing
 * it and adding icon and function-code pairs, and optional entries and the extra contracts tab
 * appear only when the manager's added-functions map has their code as a key. maskString takes a
 * chosen function code and opens the page registered for it, titled with the service's value for
 * that code. The risk-evaluation code is the exception: a configuration value decides whether it
 * opens that page or a configured URL. initTabs fills the trade grid and selects tab 0, and the
 * other overrides refill the grid for their own tab.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.Intent;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TwoTabTradeActivity;

import java.util.HashMap;

import unnamed.ActivityLauncher;
import unnamed.ActivityNavigator;
import unnamed.OnTabSelectListener;
import unnamed.LicenseUtil;

public class FundTradeActivity extends TwoTabTradeActivity implements OnTabSelectListener {

	/**
	 * Starts from clearItems, so repeated calls replace the grid rather than append to it. The six
	 * fixed entries are always added; the last two codes are added only if present, and both use
	 * the same icon.
	 */
	private void initTradeItems() {
		clearItems();
		
		addItem(R.drawable.li_trade_rengou, "1-21-5-1");
		addItem(R.drawable.li_trade_shengou, "1-21-5-2");
		addItem(R.drawable.li_trade_shuhui, "1-21-5-3");
		addItem(R.drawable.li_trade_fhzz, "1-21-5-4");
		addItem(R.drawable.li_trade_che, "1-21-5-5");
		addItem(R.drawable.li_trade_risk_evaluation, "1-21-5-16");
		// Only the keys of this map are checked; the values are never read here.
		HashMap<String, String> mInfo = WinnerApplication.getInstance().getManager().getAddedFunctions();
		if (mInfo.containsKey("1-21-5-12")) {
			addItem(R.drawable.li_trade_zhuanhuan,"1-21-5-12");
		} 
		
		if (mInfo.containsKey("1-21-5-15")){
			addItem(R.drawable.li_trade_zhuanhuan,"1-21-5-15");
		} 
		
	}

	/**
	 * Clears the grid first, like the trade list, then adds six fixed query entries with no
	 * optional ones.
	 */
	private void initQueryItems() {
		clearItems();
		
		addItem(R.drawable.li_trade_fene, "1-21-5-6");
		addItem(R.drawable.li_trade_search, "1-21-5-7");
		addItem(R.drawable.li_trade_search, "1-21-5-8");
		addItem(R.drawable.li_trade_search, "1-21-5-9");
		addItem(R.drawable.li_trade_zhanghu, "1-21-5-10");
		addItem(R.drawable.li_trade_xinxi, "1-21-5-11");
	}
	
	/**
	 * These entries are reached only through onExtraTabSelected with the "electronic_contracts"
	 * tag, so only when addExtraTabs added that tab.
	 */
	private void initContractItems(){
		clearItems();
        addItem(R.drawable.li_jijin_dzht, "1-21-15-1");
        addItem(R.drawable.li_trade_search, "1-21-15-6");
        addItem(R.drawable.li_trade_search, "1-21-15-3");
        addItem(R.drawable.li_trade_search, "1-21-15-4");
        addItem(R.drawable.li_trade_search, "1-21-15-5");
        addItem(R.drawable.li_trade_search, "1-21-15-7");
        addItem(R.drawable.li_trade_search, "1-21-15-8");	}

	
	@Override
	protected void initTabs() {
		// Fills the trade entries before selecting the first tab.
		this.initTradeItems();
		selectTab(0); // 默认委托
	}

	@Override
	protected void fillTradeTab() {
		this.initTradeItems();
	}

	@Override
	protected void initQueryTab() {
		this.initQueryItems();
	}

	@Override
	protected void addExtraTabs() {
		HashMap<String, String> mInfo=WinnerApplication.getInstance().getManager().getAddedFunctions();
		// The tag passed to addTab must match the string compared in onExtraTabSelected, or
		// selecting the tab changes nothing.
		if (mInfo.containsKey("1-21-15")) {
			addTab(R.string.fund_electronic_contracts, "electronic_contracts");
		}
	}

	@Override
	protected void maskString(String funcNO) {
		// For the risk-evaluation code, a config value of "1" opens the in-app page the same way
		// as any other code; any other value opens the configured URL instead.
		if(funcNO.equals("1-21-5-16")){
			if(WinnerApplication.getInstance().getConfigService().getValue("fund_riskevaluation_type").equals("1")){
				Intent intent = new Intent();
				intent.putExtra("title", WinnerApplication.getInstance().getService().getValue(funcNO));
				ActivityLauncher.openPageWithIntent(this, funcNO, intent);
			}else{
				String url = WinnerApplication.getInstance().getConfigService().getValue("fund_riskevaluation_url");
				// A null or whitespace-only URL (for example "  ", which trims to length 0) shows
				// a toast and returns without opening anything.
				if (url==null||url.trim().length()==0) {
					LicenseUtil.showToast("链接地址不存在！");
					return;
				}
				ActivityNavigator.openUrl(this, url);
			}
		}else{
			// Every other code opens its page with the service's value for the code as the "title"
			// extra.
			Intent intent = new Intent();
			intent.putExtra("title", WinnerApplication.getInstance().getService().getValue(funcNO));
			ActivityLauncher.openPageWithIntent(this, funcNO, intent);
		}
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.title_fund_trade);
	}

	@Override
	protected void onExtraTabSelected(String tag) {
		// Any other tag is ignored and leaves the current grid unchanged.
		if(tag.equals("electronic_contracts")) {
			this.initContractItems();
		}
		
	}


}
