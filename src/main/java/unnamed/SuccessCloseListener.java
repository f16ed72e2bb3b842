package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankFastTransferActivity;

/**
 * Close button of the result of a collection (succeeded, or some accounts failed): the account
 * balances are read again.
 */
public class SuccessCloseListener implements DialogInterface.OnClickListener {

	final MultiBankFastTransferActivity activity;

	public SuccessCloseListener(MultiBankFastTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		MultiBankFastTransferActivity.requestReload(activity);
	}
}
