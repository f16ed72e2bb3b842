package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * "继续使用" on the upgrade dialog: the dialog closes and this version stays.
 */
public class UpgradeLaterListener implements DialogInterface.OnClickListener {
	final UserSetActivity activity;

	public UpgradeLaterListener(UserSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
