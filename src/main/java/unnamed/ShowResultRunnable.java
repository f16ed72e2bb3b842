package unnamed;

import android.app.AlertDialog;

import com.wellebex.winner.application.hsactivity.trade.stock.FundMergeActivity;

/**
 * Shows the result dialog of a fund merge on the UI thread.
 */
public class ShowResultRunnable implements Runnable {

	final FundMergeActivity activity;
	final AlertDialog.Builder builder;

	public ShowResultRunnable(FundMergeActivity activity, AlertDialog.Builder builder) {
		this.activity = activity;
		this.builder = builder;
	}

	@Override
	public void run() {
		builder.show();
	}
}
