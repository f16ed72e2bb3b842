package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.ETFPurchaseRedemptActivity;

/**
 * Cancels the ETF purchase or redemption: the confirmation closes and nothing is sent.
 */
public class EtfCancelListener implements DialogInterface.OnClickListener {

	final ETFPurchaseRedemptActivity activity;

	public EtfCancelListener(ETFPurchaseRedemptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
