package unnamed;

import android.preference.Preference;

import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * The settings entry for the system text size opens the text size dialog (dialog 3).
 */
public class SystemTextSizeClickListener implements Preference.OnPreferenceClickListener {
	final UserSetActivity activity;

	public SystemTextSizeClickListener(UserSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.showDialog(3);
		return true;
	}
}
