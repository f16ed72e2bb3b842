package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * Buttons of the "网络不可用" dialog: "设置" opens the system's network settings, cancel closes the
 * dialog.
 */
public class NetworkDialogClickListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	public NetworkDialogClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
		dialog.dismiss();
	}
}
