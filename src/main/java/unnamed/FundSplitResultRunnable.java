package unnamed;

import android.app.AlertDialog;

import com.wellebex.winner.application.hsactivity.trade.stock.FundSplitActivity;

/**
 * Shows the result dialog of a fund split on the UI thread.
 */
public class FundSplitResultRunnable implements Runnable {

	final FundSplitActivity activity;
	final AlertDialog.Builder builder;

	public FundSplitResultRunnable(FundSplitActivity activity, AlertDialog.Builder builder) {
		this.activity = activity;
		this.builder = builder;
	}

	@Override
	public void run() {
		builder.show();
	}
}
