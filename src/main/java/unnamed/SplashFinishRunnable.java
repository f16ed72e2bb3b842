/*
 * Runnable that opens page "1-4" from the splash, then finishes the splash activity.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * Leaves the splash for the home page ("1-4").
 */
public class SplashFinishRunnable implements Runnable {
	final SplashActivity activity;

	public SplashFinishRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ActivityLauncher.openPage(activity, "1-4");
		// Finished afterwards, so going back does not return to the splash.
		activity.finish();
	}
}
