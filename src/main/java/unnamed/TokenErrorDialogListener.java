package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;

/**
 * OK button of the notice shown on the login page after the token was refused: it closes the notice.
 */
public class TokenErrorDialogListener extends TradeTimeoutListener {

	public TokenErrorDialogListener(FzzqLoginActivity activity) {
		super(activity);
	}
}
