package unnamed;

import android.preference.Preference;

import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * The text size of info content: a new number is taken at once for the content popups and
 * stored; anything else is refused.
 */
public class FontSizePreferenceChangeListener implements Preference.OnPreferenceChangeListener {
	final UserSetActivity activity;

	public FontSizePreferenceChangeListener(UserSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		try {
			InfoContentPopup.textSize = Integer.parseInt(newValue.toString().trim());
			return true;
		} catch (NumberFormatException e) {
			LicenseUtil.showToast("请输入数字");
			return false;
		}
	}
}
