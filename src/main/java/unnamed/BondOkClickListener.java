package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.BondToStockActivity;

/**
 * The OK button of the bond conversion form: checks it and asks to confirm.
 */
public class BondOkClickListener implements View.OnClickListener {

	final BondToStockActivity activity;

	public BondOkClickListener(BondToStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validateAndConfirm();
	}
}
