/*
 * Closes the risk alert and hides the progress on the checker's activity; nothing is sent.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 产品风险超过客户风险等级，或不同意超风险协议：取消这次交易
 */
public class RiskAlertCancelListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	public RiskAlertCancelListener(FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The activity is reached through the checker's field.
		checker.activity.hideProgress();
	}
}
