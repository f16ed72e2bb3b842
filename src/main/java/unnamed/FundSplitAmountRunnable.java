/*
 * Runnable that writes the fund's answered available amount into the split screen's amount field,
 * as is; post it to the UI thread, since it changes a view.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.FundSplitActivity;

/**
 * Shows the available amount answered for the fund.
 */
public class FundSplitAmountRunnable implements Runnable {

	final FundSplitNetworkHandler handler;
	final String amount;

	public FundSplitAmountRunnable(FundSplitNetworkHandler handler, String amount) {
		this.handler = handler;
		this.amount = amount;
	}

	@Override
	public void run() {
		FundSplitActivity.getAvailableAmountEdit(handler.activity).setText(amount);
	}
}
