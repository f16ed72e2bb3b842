/*
 * Receives transfer results for the bank-securities screen. Failures hide the progress indicator
 * that the click listener showed. Successes are posted to the UI thread as a
 * BankSecuritiesResultRunnable that holds this handler and the message.
 */
package unnamed;

import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;

public class BankSecuritiesHandler extends NetworkEventHandler {
	final BankSecuritiesActivity activity;

	public BankSecuritiesHandler(BankSecuritiesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailed()
	{
		this.activity.hideProgress();
	}

	@Override
	public void onSuccess(Message message)
	{
		this.activity.runOnUiThread(new BankSecuritiesResultRunnable(this, message));
	}
}
