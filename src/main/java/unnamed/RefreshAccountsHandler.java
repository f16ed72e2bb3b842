package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.items.TradeETFAbstractView;

/**
 * Reloads the ETF form's account list from the message queue, after the current work is done.
 */
public class RefreshAccountsHandler extends Handler {

	final TradeETFAbstractView view;

	public RefreshAccountsHandler(TradeETFAbstractView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		TradeETFAbstractView.refreshAccounts(view);
	}
}
