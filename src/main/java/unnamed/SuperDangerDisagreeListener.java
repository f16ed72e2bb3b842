package unnamed;

import android.content.DialogInterface;

/**
 * 不同意超风险协议：取消这次交易
 */
public class SuperDangerDisagreeListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	public SuperDangerDisagreeListener(FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		checker.activity.hideProgress();
	}
}
