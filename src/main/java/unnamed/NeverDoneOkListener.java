/*
 * OK of the risk-test prompt dismisses the dialog and goes through openRiskTest, a static
 * package-level helper that needs the checker only for its activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;

/**
 * 未做过风险测评、风险等级为缺省或无效、或风险测评已过期：确定后去做测评
 */
public class NeverDoneOkListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	public NeverDoneOkListener(FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		openRiskTest(checker);
	}

	/**
	 * 打开风险测评：有适当性管理时用它的问卷，否则用基金风险测评
	 */
	static void openRiskTest(FundRiskChecker checker) {
		// The page opened depends on whether the application's manager lists this function id;
		// either way ActivityLauncher opens it from the checker's activity.
		if (WinnerApplication.getInstance().getManager().containsFunction("1-21-4-27")) {
			ActivityLauncher.openPage(checker.activity, "1-21-4-27-1");
		} else {
			ActivityLauncher.openPage(checker.activity, "1-21-5-16");
		}
	}
}
