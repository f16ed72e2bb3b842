package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * OK on "重置成功，需要重启系统！": the app starts again from the splash screen.
 */
public class ResetSuccessListener implements DialogInterface.OnClickListener {
	final UserSetActivity activity;

	public ResetSuccessListener(UserSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityLauncher.startSplash(activity);
		activity.finish();
	}
}
