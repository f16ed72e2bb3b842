package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.ETFPurchaseRedemptActivity;

/**
 * The entrust and reset buttons of the ETF purchase/redeem form.
 */
public class EtfClickListener implements View.OnClickListener {

	final ETFPurchaseRedemptActivity activity;

	public EtfClickListener(ETFPurchaseRedemptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onClick(v);
	}
}
