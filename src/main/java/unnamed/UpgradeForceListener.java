package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * The only button of the forced upgrade dialog: this version may not run on, so the download
 * address (c_update_url) opens and the app exits.
 */
public class UpgradeForceListener implements DialogInterface.OnClickListener {
	final UserSetActivity activity;

	public UpgradeForceListener(UserSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String url = WinnerApplication.getInstance().getConfigService().getValue("c_update_url");
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		WinnerApplication.getInstance().exitApp();
	}
}
