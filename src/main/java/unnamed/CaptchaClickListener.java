package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;

/**
 * A tap on the captcha draws a new one.
 */
public class CaptchaClickListener implements View.OnClickListener {

	final FzzqLoginActivity activity;

	public CaptchaClickListener(FzzqLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new FzzqLoginViewRefresher(activity).run();
	}
}
