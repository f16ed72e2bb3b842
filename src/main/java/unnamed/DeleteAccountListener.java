/*
 * On confirm, removes the saved remember flag and account for the current trade type, empties the
 * account field and unticks remember, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

/**
 * Confirms deleting the remembered account of the current trade type.
 */
public class DeleteAccountListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;

	public DeleteAccountListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int index = LoginActivity.getTradeTypeIndex(activity);
		PreferenceStore ps = PreferenceStore.getInstance(activity.getApplicationContext());
		// Keys carry the trade type index, e.g. index 2 gives "remember2" and "account2", so saved
		// accounts of other trade types stay.
		ps.remove("remember" + index);
		ps.remove("account" + index);
		LoginActivity.getAccountEdit(activity).setText("");
		LoginActivity.getRememberCheck(activity).setChecked(false);
		dialog.dismiss();
	}
}
