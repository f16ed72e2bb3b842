package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;

/**
 * Confirms buying a risk-warning stock: the order goes on once the risk agreement is signed.
 */
public class StockWarningConfirmListener implements DialogInterface.OnClickListener {

	final BuyEntrustActivity activity;

	public StockWarningConfirmListener(BuyEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.checkRiskSignRequired();
	}
}
