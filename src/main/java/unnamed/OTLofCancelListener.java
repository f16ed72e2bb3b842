package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.OTLofFundPurchaseRedeemActivity;

/**
 * Cancels the LOF purchase or redemption: nothing is sent and the entrust button works again.
 */
public class OTLofCancelListener implements DialogInterface.OnClickListener {

	final OTLofFundPurchaseRedeemActivity activity;

	public OTLofCancelListener(OTLofFundPurchaseRedeemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		OTLofFundPurchaseRedeemActivity.getEntrustButton(activity).setEnabled(true);
	}
}
