package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

/**
 * The account row's switch button opens the account switching page.
 */
public class AccountChangeClickListener implements View.OnClickListener {

	final TradeAbstractActivity activity;

	public AccountChangeClickListener(TradeAbstractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.openPage(activity, "1-21-10");
	}
}
