/*
 * Handles the buttons of the login page's dialog. The positive button acts only while exitPending
 * is set: it logs an operation record, clears accounts, closes all network connections and
 * finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;

public class LoginDialogClickListener implements DialogInterface.OnClickListener {

	final PhoneNumLoginActivity activity;

	public LoginDialogClickListener(PhoneNumLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (activity.exitPending) {
				TradeQuoteRequests.reportOpRecord((String) null, "4");
				WinnerApplication.getInstance().getDataHandler().clearAccounts();
				NetworkGateway.terminateAll();
				activity.finish();
			}
			break;
		}
		// Every button removes the dialog and clears exitPending, so a later exit prompt must set
		// the flag again.
		activity.removeDialog(which);
		activity.exitPending = false;
	}
}
