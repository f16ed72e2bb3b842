package unnamed;

import android.content.DialogInterface;

/**
 * 风险测评已过期：确定后重新测评
 */
public class OutTimeOkListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	public OutTimeOkListener(FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		NeverDoneOkListener.openRiskTest(checker);
	}
}
