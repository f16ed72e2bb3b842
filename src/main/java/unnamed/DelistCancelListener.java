package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;

/**
 * Declines buying a delisting or risk-warning stock, or signing their agreement, or closes the
 * notice that a delisting stock may not be bought or an agreement cannot be signed in the app.
 */
public class DelistCancelListener implements DialogInterface.OnClickListener {

	final BuyEntrustActivity activity;

	public DelistCancelListener(BuyEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The held order is dropped; the OK button takes a new one.
		activity.showProgress(true);
	}
}
