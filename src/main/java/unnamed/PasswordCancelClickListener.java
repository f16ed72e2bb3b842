package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

/**
 * The cancel button of the password change form clears the three password fields.
 */
public class PasswordCancelClickListener implements View.OnClickListener {

	final PasswordActivity activity;

	public PasswordCancelClickListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PasswordActivity.getOldPasswordEdit(activity).setText("");
		PasswordActivity.getNewPasswordEdit(activity).setText("");
		PasswordActivity.getConfirmPasswordEdit(activity).setText("");
	}
}
