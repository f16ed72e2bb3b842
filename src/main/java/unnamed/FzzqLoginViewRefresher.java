package unnamed;

import android.widget.EditText;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;

/**
 * Draws a new captcha and clears the code typed for the old one.
 */
public class FzzqLoginViewRefresher implements Runnable {

	final FzzqLoginActivity activity;

	public FzzqLoginViewRefresher(FzzqLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.captcha_view).invalidate();
		((EditText) activity.findViewById(R.id.fzzq_login_code)).setText("");
	}
}
