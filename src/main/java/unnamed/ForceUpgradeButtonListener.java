package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

/**
 * The only button of the forced upgrade dialog: this version may not run on, so the download
 * address (c_update_url) is opened and the app exits.
 */
public class ForceUpgradeButtonListener implements DialogInterface.OnClickListener {
	final SplashHandler handler;

	public ForceUpgradeButtonListener(SplashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String url = SplashActivity.getApp(handler.activity).getConfig().getValue("c_update_url");
		handler.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		SplashActivity.getApp(handler.activity).exitApp();
	}
}
