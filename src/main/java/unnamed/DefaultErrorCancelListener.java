package unnamed;

import android.content.DialogInterface;

/**
 * 风险等级为缺省等级：取消后按缺省等级继续
 */
public class DefaultErrorCancelListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	public DefaultErrorCancelListener(FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
