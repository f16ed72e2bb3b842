package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;

/**
 * Puts the title bar's login button back in place of the spinner shown while a login is pending.
 */
public class RestoreLoginButtonTask implements Runnable {

	final FzzqLoginActivity activity;

	public RestoreLoginButtonTask(FzzqLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The title bar is built after the form, so early resets find no title views yet.
		View progressBar = activity.findViewById(R.id.progressbar);
		View searchButton = activity.findViewById(R.id.search_button);
		if (progressBar != null && searchButton != null) {
			progressBar.setVisibility(View.GONE);
			searchButton.setVisibility(View.VISIBLE);
		}
	}
}
