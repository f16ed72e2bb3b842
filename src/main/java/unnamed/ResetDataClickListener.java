/*
 * Opens the confirmation dialog when the reset entry is tapped.
 */
package unnamed;

import android.preference.Preference;

import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * The settings entry "重置" asks for confirmation first.
 */
public class ResetDataClickListener implements Preference.OnPreferenceClickListener {
	final UserSetActivity activity;

	public ResetDataClickListener(UserSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.showDialog(UserSetActivity.getConfirmResetDialogId(activity));
		// True tells the preference framework that the click was handled here.
		return true;
	}
}
