package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * "继续使用" on the optional upgrade dialog: the start goes on with this version.
 */
public class ContinueButtonListener implements DialogInterface.OnClickListener {
	final SplashHandler handler;

	public ContinueButtonListener(SplashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SplashActivity.getApp(handler.activity).setNetworkReady();
		SplashActivity.continueStartup(handler.activity);
	}
}
