package unnamed;

import android.content.DialogInterface;

/**
 * 风险等级无效：确定后重新测评
 */
public class LevelErrorOkListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	public LevelErrorOkListener(FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		NeverDoneOkListener.openRiskTest(checker);
	}
}
