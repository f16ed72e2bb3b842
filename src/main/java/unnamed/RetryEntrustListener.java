package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

/**
 * Retry button of the bank balance result: looks the balance request up in the day's transfer
 * flow again.
 */
public class RetryEntrustListener implements DialogInterface.OnClickListener {

	final BankPostBalanceActivity activity;

	public RetryEntrustListener(BankPostBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		TradeQuoteRequests.queryCurDayFlow(BankPostBalanceActivity.getSerialNo(activity),
				BankPostBalanceActivity.getQueryTypeField(activity), BankPostBalanceActivity.getCallback(activity));
	}
}
