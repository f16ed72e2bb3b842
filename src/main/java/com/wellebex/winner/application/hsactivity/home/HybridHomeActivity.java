/*
 * Home screen in HTML5 form. It loads the address stored under "web_url_home" into a HybridView
 * and reloads that view whenever the stored "mystock_change_jug" flag is true, checking the flag
 * in both onResume and onPreFinish. Back first dismisses soft keyboards, then steps back through
 * the view's history, and shows the exit dialog only when no history is left.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.base.items.MarqueeView;

import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 首页 html5 版
 */
public class HybridHomeActivity extends AbstractActivity{

	private static HybridHomeActivity instance;
	
	private void loadHomePage(){
		HybridView hv = (HybridView) findViewById(R.id.gapview);
		String url = getWinnerApplication().getConfigService().getValue("web_url_home");
		hv.loadUrl(url);
	}
	
	/**
	 * 自选股有变化时刷新页面
	 */
	private void reloadIfMyStockChanged(){
		boolean changeJug = getWinnerApplication().getPreferences().getBoolean("mystock_change_jug");
		if(changeJug){
			HybridView hv = (HybridView) findViewById(R.id.gapview);
			hv.reload();
			// The flag is reset by saving the string "false", so later checks skip the reload
			// until something sets the flag true again.
			getWinnerApplication().getPreferences().saveValue("mystock_change_jug", "false");
		}
	}
	
	@Override
	public void closeActivity() {
		HybridView hv = (HybridView) findViewById(R.id.gapview);
		// backHistory returning false means there was no earlier page to return to, so the exit
		// dialog is shown instead.
		if (!hv.backHistory()) {
			WinnerApplication.getInstance().showExitDialog(this);
		}
	}

	@Override
	public void initViews(Bundle bundle) {
		setContentView(R.layout.info_hybrid_main_activity);
		// Black is stored in the intent's "backgroundColor" extra; no view is coloured directly
		// here.
		getIntent().putExtra("backgroundColor", Color.BLACK); 
		//设置背景颜色
		((MarqueeView)findViewById(R.id.winner_marquee_layout)).bindActivity(this);
		instance = this;
		loadHomePage();
		TradeQuoteRequests.reportOpRecord((String) null, "1");
		//上报
		LicenseUtil.addLauncherShortcut(this);
		// 每次都去获取数据
		WinnerApplication.getInstance().getDataHandler().loadEntrustWays();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((softKeyboard != null && softKeyboard.isPopupShowing())
					|| (secondSoftKeyboard != null && secondSoftKeyboard
					.isPopupShowing())) {
				dismissSoftKeyboards();
			} else {
				closeActivity();
			}
			
		} else {
			consumed = false;
		}
		
		return consumed;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		reloadIfMyStockChanged();
	}

	@Override
	public void onPreFinish() {
		super.onPreFinish();
		reloadIfMyStockChanged();
	}
	
}
