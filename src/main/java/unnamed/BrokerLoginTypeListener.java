/*
 * Switches the login activity between normal and margin login when a tab is selected. The item
 * argument is matched against string resource ids, so tabs must be registered with those ids; any
 * other value is ignored.
 */
package unnamed;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;

public class BrokerLoginTypeListener implements ActionItemListener{

	final FzzqLoginActivity activity;

	public BrokerLoginTypeListener(FzzqLoginActivity fzzqLoginActivity) {

		activity = fzzqLoginActivity;
	}

	@Override
	public void onTabSelected(CharSequence charsequence, int item) {
		switch (item) {
		case R.string.fzzq_normal_login:
			FzzqLoginActivity.switchToNormalLogin(activity);
			break;

		case R.string.fzzq_margin_login:
			FzzqLoginActivity.switchToMarginLogin(activity);
			break;
		}
	}
}
