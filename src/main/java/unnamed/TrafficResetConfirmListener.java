/*
 * Performs the traffic reset once the user confirms: the live counter is cleared, flow_history is
 * set to 0, and today's date becomes the reset time shown by the traffic query.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.wellebex.winner.application.base.WinnerApplication;

class TrafficResetConfirmListener implements android.content.DialogInterface.OnClickListener {

	final TrafficResetPreferenceListener owner;

	TrafficResetConfirmListener(TrafficResetPreferenceListener trafficResetPreferenceListener) {
		owner = trafficResetPreferenceListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		NetworkGateway.resetFlux();
		WinnerApplication.getInstance().getPreferences().saveValue("flow_history", "0");
		WinnerApplication.getInstance().getPreferences()
				.saveValue("flow_reset_time", LicenseUtil.getTodayDate());

		// The toast uses the application context, reached through the owning listener's activity.
		Toast.makeText(owner.activity.getApplicationContext(), "流量重置成功", Toast.LENGTH_SHORT).show();
	}
}
