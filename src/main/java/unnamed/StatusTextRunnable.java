package unnamed;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * Shows a start-up step ("连接服务器", "启动中...") in the splash screen's loading line.
 */
public class StatusTextRunnable implements Runnable {
	final SplashActivity activity;
	final String status;

	public StatusTextRunnable(SplashActivity activity, String status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void run() {
		SplashActivity.getLoadingText(activity).setText(status);
	}
}
