package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * "确定" on the expired-certificate dialog. The cert is already cleared, so verifying again marks
 * the start as unregistered and lets the splash finish.
 */
public class CertExpiredClickListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	public CertExpiredClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.verifyRegistration();
	}
}
