/*
 * Holds the FundRiskChecker only to reach its activity: the dialog is dismissed first, then that
 * activity is finished.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 未做过风险测评、或风险测评已过期，又不去做：不能交易，关闭页面
 */
public class NeverDoneCancelListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	public NeverDoneCancelListener(FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		checker.activity.finish();
	}
}
