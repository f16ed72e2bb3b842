package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.ETFPurchaseRedemptActivity;

/**
 * Hands each change of the ETF code to the activity, which looks a complete code up.
 */
public class EtfQueryCallback implements TextChangeListener {

	final ETFPurchaseRedemptActivity activity;

	public EtfQueryCallback(ETFPurchaseRedemptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s) {
		activity.onCodeChanged(s);
	}
}
