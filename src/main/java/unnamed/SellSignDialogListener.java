package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;

/**
 * Closes the notice that the risk-warning agreement cannot be signed in the app.
 */
public class SellSignDialogListener implements DialogInterface.OnClickListener {

	final BuyEntrustActivity activity;

	public SellSignDialogListener(BuyEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showProgress(true);
	}
}
