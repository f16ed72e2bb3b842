package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;

/**
 * Closes the notice that a delisting stock may not be bought.
 */
public class DelistOkListener implements DialogInterface.OnClickListener {

	final BuyEntrustActivity activity;

	public DelistOkListener(BuyEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The held order is dropped; the OK button takes a new one.
		activity.showProgress(true);
	}
}
