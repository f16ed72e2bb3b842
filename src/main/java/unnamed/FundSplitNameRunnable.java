package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.FundSplitActivity;

/**
 * Shows the name of the fund found for the typed code.
 */
public class FundSplitNameRunnable implements Runnable {

	final FundSplitNetworkHandler handler;

	public FundSplitNameRunnable(FundSplitNetworkHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		FundSplitActivity.getFundNameEdit(handler.activity).setText(FundSplitActivity.getStockInfo(handler.activity).getStockName());
	}
}
