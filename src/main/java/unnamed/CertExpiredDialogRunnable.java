package unnamed;

import android.app.AlertDialog;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * Shows the prepared "证书失效" dialog on the UI thread, unless the splash is already closing.
 */
public class CertExpiredDialogRunnable implements Runnable {
	final SplashActivity activity;
	final AlertDialog.Builder builder;

	public CertExpiredDialogRunnable(SplashActivity activity, AlertDialog.Builder builder) {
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
