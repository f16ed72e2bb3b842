package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

/**
 * Close button of the notice that the futures account has no bank to query: the screen has nothing to show, so
 * it closes too.
 */
public class CloseFuturesBankDialogListener implements DialogInterface.OnClickListener {

	final BankPostBalanceActivity activity;

	public CloseFuturesBankDialogListener(BankPostBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
