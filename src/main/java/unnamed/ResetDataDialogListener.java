package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * The reset confirmation: OK clears the stored data, cancel closes the dialog.
 */
public class ResetDataDialogListener implements DialogInterface.OnClickListener {
	final UserSetActivity activity;

	public ResetDataDialogListener(UserSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.resetData();
		}
	}
}
