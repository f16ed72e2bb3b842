package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

/**
 * OK button of the notice shown on the login page after the trade session timed out; the session
 * is already gone, so the notice only closes and the user logs in again.
 */
public class TradeTimeoutListener implements DialogInterface.OnClickListener {

	final TradeAbstractActivity activity;

	public TradeTimeoutListener(TradeAbstractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
