package unnamed;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * Moves the splash progress bar on every 100 ms and tries to finish the start each time, until
 * the splash finishes or the loading is cancelled (both remove this task).
 */
public class SplashRetryTask implements Runnable {
	final SplashActivity activity;

	public SplashRetryTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Posted more than once by the start-up thread; only one chain keeps running.
		activity.handler.removeCallbacks(this);
		SplashActivity.stepProgress(activity);
		activity.handler.postDelayed(this, 100);
		SplashActivity.continueStartup(activity);
	}
}
