/*
 * Passes each amount text change to the entrust view's listener as a String, unless the listener
 * is null or TradeNormalEntrustView.isNotifying reports true.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

/**
 * Hands a typed amount to the form's listener.
 */
public class AmountWatcherListener implements TextChangeListener {

	final TradeNormalEntrustView view;

	public AmountWatcherListener(TradeNormalEntrustView view) {
		this.view = view;
	}

	@Override
	public void onTextChanged(CharSequence s) {
		if (view.listener != null && !TradeNormalEntrustView.isNotifying(view)) {
			view.listener.onAmountChanged(s.toString());
		}
	}
}
