package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * Buttons of the "连接服务器失败" dialog: "连接" starts the connection and initialisation again,
 * "退出" cancels the loading and closes the splash.
 */
public class ConnectFailedClickListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	public ConnectFailedClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			SplashActivity.retryConnect(activity);
		} else {
			activity.cancelLoading();
			activity.finish();
		}
	}
}
