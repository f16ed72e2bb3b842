package unnamed;

import android.content.DialogInterface;

/**
 * 风险等级为缺省等级：确定后去做测评
 */
public class DefaultErrorOkListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	public DefaultErrorOkListener(FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		NeverDoneOkListener.openRiskTest(checker);
	}
}
