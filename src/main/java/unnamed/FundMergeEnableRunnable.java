package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.FundMergeActivity;

/**
 * The fund is known: its exchange's shareholder account is selected and the available amount is
 * asked for.
 */
public class FundMergeEnableRunnable implements Runnable {

	final FundMergeNetworkHandler handler;

	public FundMergeEnableRunnable(FundMergeNetworkHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.maskString(FundMergeActivity.getExchangeType(handler.activity));
		FundMergeActivity.triggerQueryAmount(handler.activity);
	}
}
