package unnamed;

import android.app.AlertDialog;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * Shows the prepared "连接服务器失败" dialog; SplashActivity posts it on its handler, unless the splash is
 * already closing.
 */
public class ConnectFailedDialogRunnable implements Runnable {
	final SplashActivity activity;
	final AlertDialog.Builder builder;

	public ConnectFailedDialogRunnable(SplashActivity activity, AlertDialog.Builder builder) {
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
