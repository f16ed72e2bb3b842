package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TwoTabTradeActivity;

/**
 * A menu row of a trade screen opens the page whose key the row is tagged with.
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
			ActivityLauncher.openPage(activity, key.toString());
		}
	}
}
