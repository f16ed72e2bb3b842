/*
 * Tab host for ETF trading. initTabButtons adds tab items only for the menu groups in the
 * configured added-functions map, and each tab is keyed by a page id. onTabSelected opens the page
 * for the chosen id and passes its configured title in the intent. getAppTitle builds the screen
 * title from config values or menu data.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.content.Intent;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TwoTabTradeActivity;

import java.util.HashMap;

import unnamed.ActivityLauncher;
import unnamed.OnTabSelectListener;
import unnamed.LicenseUtil;

public class ETFActivity extends TwoTabTradeActivity implements OnTabSelectListener
{

    @Override
    protected void initTabButtons() {

        resetTabs();
        // Eight is the size of the largest group below, 1-21-13-2.
        setTabCount(8);

        // Only the menu groups that are configured get their tabs
        HashMap<String, String> hashMap = WinnerApplication.getInstance().getManager().getAddedFunctions();

        // Each check is independent, so several groups can add tabs together. Each tab's page id
        // is its group key plus a suffix; for example, group 1-21-13-3 adds 1-21-13-3-1 through
        // 1-21-13-3-3.
        if (hashMap.containsKey("1-21-13-1")) {
            // 查询
            addItem(R.drawable.li_trade_search, "1-21-13-1-1");
            // 认购
            addItem(R.drawable.li_trade_rengou, "1-21-13-1-2");
            // 申购
            addItem(R.drawable.li_trade_shengou, "1-21-13-1-3");
            // 赎回
            addItem(R.drawable.li_trade_shuhui, "1-21-13-1-4");
            // 撤单
            addItem(R.drawable.li_trade_che, "1-21-13-1-5");
        }

        if (hashMap.containsKey("1-21-13-2")) {
            // 认购
            addItem(R.drawable.li_trade_rengou, "1-21-13-2-1");
            // 申购
            addItem(R.drawable.li_trade_shengou, "1-21-13-2-2");
            // 赎回
            addItem(R.drawable.li_trade_shuhui, "1-21-13-2-3");
            // 撤单
            addItem(R.drawable.li_trade_che, "1-21-13-2-4");
            // 股份换购
            addItem(R.drawable.li_trade_gfhg, "1-21-13-2-5");
            // 现金认购
            addItem(R.drawable.li_trade_xjrg, "1-21-13-2-6");
            // 股份换购撤单
            addItem(R.drawable.li_trade_gfhgcc, "1-21-13-2-7");
            // 现金认购撤单
            addItem(R.drawable.li_trade_xjrgcc, "1-21-13-2-8");
        }

        if (hashMap.containsKey("1-21-13-3")) {
            // 申购
            addItem(R.drawable.li_trade_shengou, "1-21-13-3-1");
            // 赎回
            addItem(R.drawable.li_trade_shuhui, "1-21-13-3-2");
            // 撤单
            addItem(R.drawable.li_trade_che, "1-21-13-3-3");
        }

        if (hashMap.containsKey("1-21-13-4")) {
            // 申购
            addItem(R.drawable.li_trade_shengou, "1-21-13-4-1");
            // 赎回
            addItem(R.drawable.li_trade_shuhui, "1-21-13-4-2");
            // 撤单
            addItem(R.drawable.li_trade_che, "1-21-13-4-3");
        }

    }

    @Override
    protected void onTabSelected(String activityId) {
        
    	Intent intent = new Intent();
		// The title extra is looked up from the service by page id, so the opened page can show
		// the configured name.
		intent.putExtra("title", WinnerApplication.getInstance().getService().getValue(activityId));
		
        if (activityId != null)
        {
            ActivityLauncher.openPageWithIntent(this, activityId,intent);
        }
    }
    
    /**
     * Neither hook needs extra work before or after the tabs are built.
     */
    @Override
    protected void onPreTabInit() {}
    
    @Override
    protected void onPostTabInit() {}
    
    @Override
    public CharSequence getAppTitle() {
        String appTag = WinnerApplication.getInstance().getConfigService().getValue("app_type");
        // Only app type "fzzq" uses the configured menu_etf_name. Other builds use the menu name
        // registered for group 1-21-13, so "ETF" becomes "ETF交易". When that name is empty, they
        // fall back to the title_etf string.
        if (appTag != null && appTag.equals("fzzq")) {
        	return WinnerApplication.getInstance().getConfigService().getValue("menu_etf_name") + "交易";
        } else {
                String menuName = WinnerApplication.getInstance().getManager().getAddedFunctions().get("1-21-13");
                String sTitle;
			if (!LicenseUtil.isEmpty(menuName)) {
                sTitle = menuName + "交易";
            } else {
					sTitle = getResources().getString(R.string.title_etf);
            	}
            return sTitle;
        }
    }

}
