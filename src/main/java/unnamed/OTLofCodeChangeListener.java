package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.OTLofFundPurchaseRedeemActivity;

/**
 * Hands each change of the LOF fund code to the activity.
 */
public class OTLofCodeChangeListener implements TextChangeListener {

	final OTLofFundPurchaseRedeemActivity activity;

	public OTLofCodeChangeListener(OTLofFundPurchaseRedeemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s) {
		activity.onCodeChanged(s);
	}
}
