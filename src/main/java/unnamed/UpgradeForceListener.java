package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * The only button of the forced upgrade dialog: this version may not run on, so the download
 * address (c_update_url) opens and the app exits.
 */
public class UpgradeForceListener extends UpgradeConfirmListener {

	public UpgradeForceListener(UserSetActivity activity) {
		super(activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		WinnerApplication.getInstance().exitApp();
	}
}
