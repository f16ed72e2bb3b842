package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

/**
 * OK of a trade screen's message dialog: the message has been read, so the dialog closes.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {

	final TradeAbstractActivity activity;

	public ConfirmClickListener(TradeAbstractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
