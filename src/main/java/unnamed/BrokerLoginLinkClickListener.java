/*
 * Opens a web page inside the login activity for each of three link views, chosen by view id, each
 * with its own Chinese title and fixed page address. Clicks from any other view id do nothing.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;

public class BrokerLoginLinkClickListener implements View.OnClickListener {

	final FzzqLoginActivity activity;

	public BrokerLoginLinkClickListener(FzzqLoginActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 预约开户
		switch (v.getId()) {
		case R.id.fzzq_login_booking:
			FzzqLoginActivity.openWebPage(activity, "预约开户",
					"http://www.broker.example/wzweb/preopen/index.action");
			break;
		// The site info and help links follow the same pattern as the booking link above.
		case R.id.fzzq_login_site_info:
			FzzqLoginActivity.openWebPage(activity, "网点信息",
					"http://www.broker.example/wzweb/branche/searchSdeptList.action");
			break;
		case R.id.fzzq_login_help:
			FzzqLoginActivity.openWebPage(activity, "使用帮助",
					"http://www.broker.example/wzweb/dynamicPass/toDynamicPassMain.action");
			break;
		}
	}
}
