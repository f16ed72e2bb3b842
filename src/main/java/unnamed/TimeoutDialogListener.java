package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;

/**
 * OK button of the notice shown on the login page after the trade session timed out: it closes the notice.
 */
public class TimeoutDialogListener extends TradeTimeoutListener {

	public TimeoutDialogListener(FzzqLoginActivity activity) {
		super(activity);
	}
}
