package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;

/**
 * Signs the delisting agreement; the held order is sent once the counter accepts.
 */
public class RiskAgreementConfirmListener implements DialogInterface.OnClickListener {

	final BuyEntrustActivity activity;

	public RiskAgreementConfirmListener(BuyEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.sendDelistSubscribe();
	}
}
