package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TwoTabTradeActivity;

/**
 * A menu row of a trade screen is handed to the screen with the page key it is tagged with.
 */
public class ItemClickListener implements View.OnClickListener {

	final TwoTabTradeActivity activity;

	public ItemClickListener(TwoTabTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Object key = v.getTag();
		if (key != null) {
			TwoTabTradeActivity.openItem(activity, key.toString());
		}
	}
}
