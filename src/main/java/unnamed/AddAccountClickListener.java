package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.activity.SwitchSessionActivity;

/**
 * Opens the trade login page to log in one more account.
 */
public class AddAccountClickListener implements View.OnClickListener {

	final SwitchSessionActivity activity;

	public AddAccountClickListener(SwitchSessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.openPage(activity, "1-21-1");
		activity.finish();
	}
}
