/*
 * On a click in the settings screen's upgrade dialog, closes the dialog, reads the download
 * address from the application-wide config service and starts a view intent for it; the
 * forced-upgrade subclass calls this first and then exits the app.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * "升级版本" on the optional upgrade dialog opens the download address (c_update_url).
 */
public class UpgradeConfirmListener implements DialogInterface.OnClickListener {
	final UserSetActivity activity;

	public UpgradeConfirmListener(UserSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String url = WinnerApplication.getInstance().getConfigService().getValue("c_update_url");
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
