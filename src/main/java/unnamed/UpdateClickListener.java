package unnamed;

import android.preference.Preference;

import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * The settings entry for version updates shows the upgrade dialog.
 */
public class UpdateClickListener implements Preference.OnPreferenceClickListener {
	final UserSetActivity activity;

	public UpdateClickListener(UserSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.showUpgradeDialog();
		return true;
	}
}
