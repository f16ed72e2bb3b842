package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.FundMergeActivity;

/**
 * Shows the name of the fund found for the typed code.
 */
public class FundMergeNameRunnable implements Runnable {

	final FundMergeNetworkHandler handler;

	public FundMergeNameRunnable(FundMergeNetworkHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		FundMergeActivity.getFundNameEdit(handler.activity).setText(FundMergeActivity.getStockInfo(handler.activity).getStockName());
	}
}
