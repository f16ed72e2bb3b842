/*
 * Acts as the tabbed entry screen for the cash product. initTabs registers nine labels keyed
 * "1-21-17-1" to "1-21-17-9". maskString opens the page for a selected key and passes a title
 * looked up from the application service. getAppTitle prefers a caption configured for "1-21-17"
 * and falls back to a string resource.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.Intent;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TwoTabTradeActivity;

import unnamed.ActivityLauncher;
import unnamed.OnTabSelectListener;
import unnamed.LicenseUtil;

/**
 * 类描述：现金保管理财与交易主入口
 */
public class CashProtectActivity extends TwoTabTradeActivity implements
		OnTabSelectListener {

	@Override
	protected void initTabs() {
		initLabels();
		setLabelStyle(8);
		addLabel(R.drawable.li_trade_search, "1-21-17-1");
		addLabel(R.drawable.li_trade_positioninfo, "1-21-17-2");
		addLabel(R.drawable.li_trade_search, "1-21-17-3");
		addLabel(R.drawable.li_trade_xieyiweihu, "1-21-17-4");
		addLabel(R.drawable.li_trade_yuyuequkuan, "1-21-17-5");
		addLabel(R.drawable.li_trade_fundsset, "1-21-17-6");
		addLabel(R.drawable.li_trade_fundsset, "1-21-17-7");
		addLabel(R.drawable.li_trade_search, "1-21-17-8");
		addLabel(R.drawable.li_trade_shuhui, "1-21-17-9");
	}

	@Override
	protected void fillTradeTab() {

	}

	@Override
	protected void initQueryTab() {
		
	}
	
	@Override
	protected void maskString(String maskString) {
		// The title lookup runs before the null check, but the page is opened only for a non-null
		// key.
		Intent intent = new Intent();
		String json = WinnerApplication.getInstance().getService().getValue(maskString);
		intent.putExtra("title", json);
		if (maskString != null) {
			ActivityLauncher.openPageWithIntent(this, maskString, intent);
		}
	}

	@Override
	public CharSequence getAppTitle() {
		String caption = (String) WinnerApplication.getInstance().getManager().getAddedFunctions()
				.get("1-21-17");
		// A blank or missing caption falls back to the built-in title resource.
		if (LicenseUtil.isBlank(caption)) {
			return getResources().getString(R.string.title_xianjinbao);
		}
		return caption;
	}
}
