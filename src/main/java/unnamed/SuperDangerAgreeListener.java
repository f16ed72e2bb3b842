/*
 * Dialog button listener that closes the dialog and passes its stored super-risk value to
 * FundRiskChecker.sendCorpValidFlag.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 同意超风险协议：把超风险标记交给页面，继续交易
 */
public class SuperDangerAgreeListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;
	final String superRisk;

	public SuperDangerAgreeListener(FundRiskChecker checker, String superRisk) {
		this.checker = checker;
		this.superRisk = superRisk;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed first, so the dialog closes before the checker continues.
		dialog.dismiss();
		checker.sendCorpValidFlag(superRisk);
	}
}
