/*
 * Asks for confirmation before resetting traffic statistics. The OK button hands off to
 * TrafficResetConfirmListener, while Cancel has no listener and only closes the dialog; returning
 * true consumes the click.
 */
package unnamed;

import android.app.AlertDialog;
import android.preference.Preference;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

public class TrafficResetPreferenceListener implements Preference.OnPreferenceClickListener {

	final UserSetActivity activity;

	public TrafficResetPreferenceListener(UserSetActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击后确认并重置流量统计
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder confirmBuidler = new AlertDialog.Builder(activity);
		confirmBuidler.setTitle("流量重置").setMessage("确定重置流量统计？").setPositiveButton(R.string.dialog_ok_btn_text,
				new TrafficResetConfirmListener(TrafficResetPreferenceListener.this)).setNegativeButton(
				R.string.dialog_cancel_btn_text, null).show();
		return true;
	}

}
