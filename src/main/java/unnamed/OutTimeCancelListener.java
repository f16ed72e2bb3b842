package unnamed;

import android.content.DialogInterface;

/**
 * 风险测评已过期又不重新测评：不能交易，关闭页面
 */
public class OutTimeCancelListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	public OutTimeCancelListener(FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		checker.activity.finish();
	}
}
