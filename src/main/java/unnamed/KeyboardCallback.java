package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;

/**
 * The soft keyboard's next key on the last field logs in.
 */
public class KeyboardCallback implements View.OnClickListener {

	final FzzqLoginActivity activity;

	public KeyboardCallback(FzzqLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSoftKeyboard();
	}
}
