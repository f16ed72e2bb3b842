/*
 * Validates the password-change form and sends the change request. The old, new and confirm fields
 * must be non-empty, new and confirm must match, and the new password must differ from the old
 * one; each failed check shows its own status message. A passing form maps the selected type label
 * to entrust_prop, records the label, shows progress and calls TradeQuoteRequests.changePassword.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

public class PasswordChangeClickListener implements View.OnClickListener {

	final PasswordActivity activity;

	public PasswordChangeClickListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String oldPwd = PasswordActivity.getOldPasswordEdit(activity).getText().toString();
		String newPwd1 = PasswordActivity.getNewPasswordEdit(activity).getText()
				.toString();
		String newPwd2 = PasswordActivity.getConfirmPasswordEdit(activity).getText()
				.toString();
		// Checks run in order and stop at the first failure, so only one message appears per
		// click.
		if (TextUtils.isEmpty(oldPwd))
			activity.showStatusMessage("请输入旧密码!");
		else if (TextUtils.isEmpty(newPwd1))
			activity.showStatusMessage("请输入新密码!");
		else if (TextUtils.isEmpty(newPwd2))
			activity.showStatusMessage("请输入确认密码!");
		else if (!newPwd1.equals(newPwd2)) {
			activity.showStatusMessage("密码输入不一致,请重试!");
			// On a mismatch, or when the new password equals the old one, both new fields are
			// emptied while the old field is kept.
			PasswordActivity.getNewPasswordEdit(activity).setText("");
			PasswordActivity.getConfirmPasswordEdit(activity).setText("");
		} else if (newPwd1.equals(oldPwd)) {
			activity.showStatusMessage("新旧密码不能相同,请重试!");
			PasswordActivity.getNewPasswordEdit(activity).setText("");
			PasswordActivity.getConfirmPasswordEdit(activity).setText("");
		} else {
			// The label comes from the spinner's selected view cast to TextView; "通讯密码" maps to
			// "3", "交易密码" to "2", and any other label to "1".
			String pwdType = ((TextView) PasswordActivity.getPwdTypeSpinner(activity)
					.getSelectedView()).getText().toString();
			String entrust_prop = "";
			if ("通讯密码".equals(pwdType))
				entrust_prop = "3";
			else if ("交易密码".equals(pwdType))
				entrust_prop = "2";
			else
				entrust_prop = "1";
			PasswordActivity.setSelectedPasswordType(activity, pwdType);
			activity.showProgress();
			// newPwd2 and newPwd1 are equal at this point; the password type argument is read back
			// through getPasswordType after the label is stored.
			TradeQuoteRequests.changePassword(newPwd2, oldPwd, newPwd1,
					PasswordActivity.getPasswordType(activity), entrust_prop,
					PasswordActivity.getHandler(activity));
		}
	}
}
