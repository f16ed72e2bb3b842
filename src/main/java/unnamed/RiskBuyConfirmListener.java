package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.StockTradeActivity;

/**
 * Yes on the notice that the risk assessment is missing or expired (before a buy or a market
 * buy): opens the risk assessment questionnaire.
 */
public class RiskBuyConfirmListener implements DialogInterface.OnClickListener {

	final StockTradeActivity activity;

	public RiskBuyConfirmListener(StockTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityLauncher.openPage(activity, "1-21-4-27-1");
	}
}
