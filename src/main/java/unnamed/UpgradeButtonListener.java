/*
 * Handles the upgrade button raised while the splash screen starts up: the dialog closes, the
 * download address is read from the app's config, and the splash stops loading, opens that address
 * and finishes.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * "升级版本" on the optional upgrade dialog: opens the download address (c_update_url) and closes
 * the splash.
 */
public class UpgradeButtonListener implements DialogInterface.OnClickListener {
	final SplashHandler handler;

	public UpgradeButtonListener(SplashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String url = SplashActivity.getApp(handler.activity).getConfig().getValue("c_update_url");
		handler.activity.cancelLoading();
		// ACTION_VIEW lets the system choose the app that opens the address; finish() then closes
		// the splash behind it.
		handler.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		handler.activity.finish();
	}
}
