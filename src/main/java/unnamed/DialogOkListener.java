package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;

/**
 * OK button of the bank transfer's message dialog.
 */
public class DialogOkListener implements DialogInterface.OnClickListener {

	final BankSecuritiesActivity activity;

	public DialogOkListener(BankSecuritiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
