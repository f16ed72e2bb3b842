package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.StockTradeActivity;

/**
 * No on the notice that the risk assessment is missing or expired (before a buy): the order
 * page stays closed.
 */
public class RiskBuyCancelListener implements DialogInterface.OnClickListener {

	final StockTradeActivity activity;

	public RiskBuyCancelListener(StockTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
