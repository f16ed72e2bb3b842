package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;

/**
 * Signs the risk-warning agreement; the held order is sent once the counter accepts.
 */
public class RiskSignConfirmListener implements DialogInterface.OnClickListener {

	final BuyEntrustActivity activity;

	public RiskSignConfirmListener(BuyEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.sendRiskSignRequest();
	}
}
