package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.OTLofFundPurchaseRedeemActivity;

/**
 * The entrust and reset buttons of the LOF purchase/redeem form.
 */
public class OTLofButtonClickListener implements View.OnClickListener {

	final OTLofFundPurchaseRedeemActivity activity;

	public OTLofButtonClickListener(OTLofFundPurchaseRedeemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleClick(v);
	}
}
