/*
 * Runnable that shows the counter's refusal of a fund merge order in a result dialog: a fixed
 * failure prefix followed by the event's error text.
 */
package unnamed;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.stock.FundMergeActivity;

/**
 * Shows why the counter refused the order.
 */
public class FundMergeEntrustRunnable implements Runnable {

	final FundMergeNetworkHandler handler;
	final INetworkEvent event;

	public FundMergeEntrustRunnable(FundMergeNetworkHandler handler, INetworkEvent event) {
		this.handler = handler;
		this.event = event;
	}

	@Override
	public void run() {
		String info = event.getErrorInfo();
		// A null error text leaves only the prefix, never the word "null".
		FundMergeActivity.showResult(handler.activity, "委托失败! " + (info == null ? "" : info), handler.activity);
	}
}
