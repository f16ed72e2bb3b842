package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

/**
 * OK button of the password change screen's message dialog.
 */
public class PasswordPositiveListener implements DialogInterface.OnClickListener {

	final PasswordActivity activity;

	public PasswordPositiveListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
