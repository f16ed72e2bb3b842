package unnamed;

import android.app.AlertDialog;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * Shows the prepared "网络不可用" dialog on the UI thread, unless the splash is already closing.
 */
public class NetworkDialogShowRunnable implements Runnable {
	final SplashActivity activity;
	final AlertDialog.Builder builder;

	public NetworkDialogShowRunnable(SplashActivity activity, AlertDialog.Builder builder) {
		this.activity = activity;
		this.builder = builder;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			builder.show();
		}
	}
}
