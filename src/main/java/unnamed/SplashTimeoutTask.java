package unnamed;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * Runs splash_out_time seconds after the connection: a start that is ready by then finishes,
 * otherwise the server is taken as unreachable and the connect-failed dialog offers a retry.
 */
public class SplashTimeoutTask implements Runnable {
	final SplashActivity activity;

	public SplashTimeoutTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (SplashActivity.getApp(activity).isAllReady()) {
			SplashActivity.continueStartup(activity);
		} else {
			activity.showConnectFailedDialog();
		}
	}
}
