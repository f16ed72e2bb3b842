package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.items.TradeETFAbstractView;

/**
 * Another shareholder account changes what the ETF form may trade, so its hint is fetched again.
 */
public class AccountSpinnerListener implements AdapterView.OnItemSelectedListener {

	final TradeETFAbstractView view;

	public AccountSpinnerListener(TradeETFAbstractView view) {
		this.view = view;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
		view.showPriceTip();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
