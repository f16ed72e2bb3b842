/*
 * Sends a bond-to-stock request from a confirmation dialog: the first click dismisses it, shows
 * progress and passes the stored parameter map with the activity's handler to
 * TradeQuoteRequests.noopMapHandler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.BondToStockActivity;

import java.util.Map;

public class BondToStockDialogListener implements DialogInterface.OnClickListener {

	private boolean clicked;
	final BondToStockActivity activity;
	final Map params;

	public BondToStockDialogListener(BondToStockActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
		this.clicked = false;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The clicked flag turns every later click on this listener into a no-op, so one dialog
		// sends the request at most once.
		if (!clicked) {
			clicked = true;
			dialog.dismiss();
			activity.showProgress();
			TradeQuoteRequests.noopMapHandler(params,
					BondToStockActivity.getHandler(activity));
		}

	}
}
