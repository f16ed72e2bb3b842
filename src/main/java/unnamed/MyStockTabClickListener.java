/*
 * Switches between three tabs of the my-stock screen: the old tab gets its normal background, the
 * new one its highlighted background and matching content, and selectedTab is updated; the edit
 * button instead opens another page without changing tabs.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

public class MyStockTabClickListener implements View.OnClickListener {
	
	
	final MyStockActivity activity;
	
	public MyStockTabClickListener(MyStockActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		int vID = v.getId();

		if (activity.selectedTab == v) {
			return;
		}

		// The edit button keeps the current tab's highlight, since its branch returns before
		// selectedTab changes.
		if (vID != R.id.edit) {
			switch (activity.selectedTab.getId()) {
			case R.id.first:
				activity.selectedTab.setBackgroundResource(R.drawable.s_home_tab_l);
				break;
			case R.id.second:
				activity.selectedTab.setBackgroundResource(R.drawable.s_home_tab_c);
				break;
			case R.id.thrid:
				activity.selectedTab.setBackgroundResource(R.drawable.s_home_tab_r);
				break;
			}
		}

		switch (vID) {
		case R.id.first:
			activity.showListLayout();
			v.setBackgroundResource(R.drawable.s_home_tab_l_highlighted);
			MyStockActivity.reloadOwnStocks(activity);
			MyStockActivity.requestUpdate(activity);
			break;
		case R.id.second:
			activity.hideListLayout();
			v.setBackgroundResource(R.drawable.s_home_tab_c_highlighted);
			break;
		case R.id.thrid:
			activity.showListLayout();
			v.setBackgroundResource(R.drawable.s_home_tab_r_highlighted);
			// The third tab rebuilds the page list from recently browsed stocks before asking for
			// a sync.
			MyStockActivity.reloadRecentBrowse(activity);
			MyStockActivity.refreshPageList(activity);
			MyStockActivity.requestSync(activity);
			break;
		case R.id.edit:
			ActivityLauncher.openPage(activity, "1-7-1");
			return;
		}
		activity.selectedTab = v;
	}
}
