package unnamed;

import android.widget.EditText;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;

/**
 * Readies the login form for a new try: the password is cleared, a new captcha is drawn and the
 * login button comes back.
 */
public class ResetLoginViewTask implements Runnable {

	final FzzqLoginActivity activity;

	public ResetLoginViewTask(FzzqLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		((EditText) activity.findViewById(R.id.fzzq_login_pass)).setText("");
		new FzzqLoginViewRefresher(activity).run();
		new RestoreLoginButtonTask(activity).run();
	}
}
