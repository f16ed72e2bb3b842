/*
 * Dismisses the dialog and hides the progress on the activity reached through owner.owner; nothing
 * else runs.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 产品风险超过客户风险等级，客户不确认：放弃这次交易
 */
class RiskCancelClickListener implements DialogInterface.OnClickListener {
	final RiskResultRunnable owner;

	RiskCancelClickListener(RiskResultRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.owner.activity.hideProgress();
	}
}
