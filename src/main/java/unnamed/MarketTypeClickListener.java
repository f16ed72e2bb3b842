/*
 * Opens the market page for a tapped market-type button, using its label and its id as the type,
 * and ignores buttons whose id is 0.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

class MarketTypeClickListener implements View.OnClickListener {
	final MarketTypeGridAdapter adapter;

	MarketTypeClickListener(MarketTypeGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() != 0) {
			ActivityNavigator.openMarketPage(adapter.context,
					((Button) v).getText().toString(), (short) v.getId());
		}
	}
}
