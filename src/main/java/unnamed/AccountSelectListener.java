package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

/**
 * Another shareholder account changes the available amount, so the typed price is handed on again
 * and the amount is fetched for the new account.
 */
public class AccountSelectListener implements AdapterView.OnItemSelectedListener {

	final TradeNormalEntrustView view;

	public AccountSelectListener(TradeNormalEntrustView view) {
		this.view = view;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
		if (!LicenseUtil.isEmpty(view.priceEdit.getText())) {
			view.notifyPriceChanged(view.priceEdit.getText());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
