package unnamed;

import android.app.AlertDialog;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * Shows a prepared splash dialog ("网络不可用", "证书失效", "连接服务器失败") once run on the UI
 * thread, unless the splash is already closing.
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
