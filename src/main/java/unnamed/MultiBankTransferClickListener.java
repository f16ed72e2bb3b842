/*
 * Checks the multi-bank transfer input and opens the confirm dialog with the amount text
 * unchanged. It rejects the same in and out account, empty text, text with letters, amounts below
 * 0.01 and unparsable numbers.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankMasterSlaveActivity;

/**
 * Validates the transfer before the confirm dialog. Each failed check sets errorMessage, calls
 * showErrorMessage and stops.
 */
public class MultiBankTransferClickListener implements View.OnClickListener {

	final MultiBankMasterSlaveActivity activity;
	
	public MultiBankTransferClickListener(MultiBankMasterSlaveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String banlanceStr;
		if (MultiBankMasterSlaveActivity.getInIndex(activity) == MultiBankMasterSlaveActivity.getOutIndex(activity)) {
			activity.errorMessage = "转账账户不能是同一个";
			activity.showErrorMessage();
			return;
		}
		banlanceStr = MultiBankMasterSlaveActivity.getBalanceInput(activity).getText().toString();
		if (TextUtils.isEmpty(banlanceStr)) {
			activity.errorMessage = "转账金额不能为空";
			activity.showErrorMessage();
			return;
		}
		if (LicenseUtil.containsLetter(banlanceStr)) {
			activity.errorMessage = "转账金额非法";
			activity.showErrorMessage();
			return;
		}
		try {
			// Text with a point is compared as a double: "0.005" and "0.00" are rejected. Text
			// without one must not be zero, so "0" is rejected and "5" passes.
			if (banlanceStr.indexOf(".") != -1) {
				Double d = Double.valueOf(Double.parseDouble(banlanceStr));
				if (d < 0.01) {
					activity.errorMessage = "转账金额不能小于0.01元";
					activity.showErrorMessage();
					return;
				}
			} else {
				if (Long.parseLong(banlanceStr) == 0L) {
					activity.errorMessage = "转账金额不能小于0.01元";
					activity.showErrorMessage();
					return;
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			activity.errorMessage = "转账金额不正确！";
			activity.showErrorMessage();
			return;
		}
		// Reached only when every check passed; the original string is passed on, not the parsed
		// number.
		MultiBankMasterSlaveActivity.callShowConfirmDialog(activity, banlanceStr);
	}

}
