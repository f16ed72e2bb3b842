package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;

/**
 * Closes the notice that the delisting agreement cannot be signed in the app.
 */
public class BuySignDialogListener implements DialogInterface.OnClickListener {

	final BuyEntrustActivity activity;

	public BuySignDialogListener(BuyEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showProgress(true);
	}
}
