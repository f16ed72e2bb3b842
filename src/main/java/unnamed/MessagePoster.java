package unnamed;

import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

/**
 * Shows a message of the entrust form on the UI thread.
 */
public class MessagePoster implements Runnable {

	final TradeNormalEntrustView view;
	final String message;

	public MessagePoster(TradeNormalEntrustView view, String message) {
		this.view = view;
		this.message = message;
	}

	@Override
	public void run() {
		view.showMessage(message);
	}
}
