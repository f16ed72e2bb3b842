package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

/**
 * OK button of the notice shown on the login page after the token was refused: it closes the notice.
 */
public class TokenErrorListener extends TradeTimeoutListener {

	public TokenErrorListener(LoginActivity activity) {
		super(activity);
	}
}
