package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.FundSplitActivity;

/**
 * The fund is known: its exchange's shareholder account is selected and the available amount is
 * asked for.
 */
public class FundSplitEnableRunnable implements Runnable {

	final FundSplitNetworkHandler handler;

	public FundSplitEnableRunnable(FundSplitNetworkHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.maskString(FundSplitActivity.getExchangeType(handler.activity));
		FundSplitActivity.triggerQueryAmount(handler.activity);
	}
}
