package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.StockTradeActivity;

/**
 * No on the notice that the risk assessment is missing or expired (before a market buy): the order
 * page stays closed.
 */
public class RiskSellCancelListener implements DialogInterface.OnClickListener {

	final StockTradeActivity activity;

	public RiskSellCancelListener(StockTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
