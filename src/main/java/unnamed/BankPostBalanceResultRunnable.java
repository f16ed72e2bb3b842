package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

/**
 * Hands an answer of the bank balance screen to the activity on the UI thread.
 */
public class BankPostBalanceResultRunnable implements Runnable {

	final BankPostBalanceHandler handler;
	final Message message;

	public BankPostBalanceResultRunnable(BankPostBalanceHandler handler, Message message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void run() {
		handler.activity.hideProgress();
		INetworkEvent event = (INetworkEvent) message.obj;
		BankPostBalanceActivity.dispatchQueryResult(handler.activity, event.getFunctionId(), event.getMessageBody());
	}
}
