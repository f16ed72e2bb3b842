package unnamed;

import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

/**
 * Hands a typed price on, so the available amount is fetched for it.
 */
public class PriceChangeCallback implements TextChangeListener {

	final TradeNormalEntrustView view;

	public PriceChangeCallback(TradeNormalEntrustView view) {
		this.view = view;
	}

	@Override
	public void onTextChanged(CharSequence s) {
		view.notifyPriceChanged(s);
	}
}
