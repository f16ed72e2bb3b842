/*
 * Shows traffic statistics from the settings page in a dialog with three rows: this session's
 * traffic, the all-time total and the last reset time.
 */
package unnamed;

import android.preference.Preference;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.setting.MyDialog;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;

/**
 * 流量查询
 */
public class TrafficQueryPreferenceListener implements Preference.OnPreferenceClickListener {

	final UserSetActivity activity;

	public TrafficQueryPreferenceListener(UserSetActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击后显示流量统计
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {

		String currentFlow = NetworkGateway.getTotalFlux() / 1024 + "KB";
		// The all-time total adds the stored flow_history to the live session counter before
		// dividing by 1024, so the current session is always included.
		String totalFlow = (WinnerApplication.getInstance().getPreferences().getInt("flow_history") + NetworkGateway
				.getTotalFlux()) / 1024 + "KB";
		String resetTime = WinnerApplication.getInstance().getPreferences().getValue("flow_reset_time").trim();

		new MyDialog(activity).setContentTitles("本次访问流量", "历史访问总流量", "上次重置时间")
				.setContents(currentFlow, totalFlow, resetTime).setTitle("流量查询").show(activity);
		return true;
	}
}
