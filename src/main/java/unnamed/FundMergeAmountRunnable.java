/*
 * Runnable that writes the fund's answered available amount into the merge screen's amount field,
 * as is; post it to the UI thread, since it changes a view.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.FundMergeActivity;

/**
 * Shows the available amount answered for the fund.
 */
public class FundMergeAmountRunnable implements Runnable {

	final FundMergeNetworkHandler handler;
	final String amount;

	public FundMergeAmountRunnable(FundMergeNetworkHandler handler, String amount) {
		this.handler = handler;
		this.amount = amount;
	}

	@Override
	public void run() {
		FundMergeActivity.getAvailableAmountEdit(handler.activity).setText(amount);
	}
}
