package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

/**
 * Cancel button of the password change screen's message dialog.
 */
public class PasswordNegativeListener implements DialogInterface.OnClickListener {

	final PasswordActivity activity;

	public PasswordNegativeListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
