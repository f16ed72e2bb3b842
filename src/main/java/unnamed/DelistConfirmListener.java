package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;

/**
 * Confirms buying a delisting stock: the order goes on once the delisting agreement is signed.
 */
public class DelistConfirmListener implements DialogInterface.OnClickListener {

	final BuyEntrustActivity activity;

	public DelistConfirmListener(BuyEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.checkDelistSignRequired();
	}
}
