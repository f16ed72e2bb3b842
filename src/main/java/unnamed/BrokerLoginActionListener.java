/*
 * Forwards account refresh notifications to the login activity it was built with by calling
 * FzzqLoginActivity.refresh on it.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;

public class  BrokerLoginActionListener implements AccountRefreshListener {

	final FzzqLoginActivity activity;

	public BrokerLoginActionListener(FzzqLoginActivity fzzqLoginActivity) {
		activity = fzzqLoginActivity;
	}

	@Override
	public void onRefresh() {
		FzzqLoginActivity.refresh(activity);
	}
}
