/*
 * Runnable that shows a message, hands a forex query and its index to the activity's adapter,
 * tells the adapter copy its data changed, and reselects the first column of the horizontal list
 * after every update.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.winner.application.hsactivity.quote.outerexchange.OuterExchangeActivity;

public class ForexUpdateRunnable implements Runnable {
	
	
	final OuterExchangeActivity activity;
	final String message;
	final InfoForexQuery query;
	final int index;
	
	public ForexUpdateRunnable(OuterExchangeActivity _activity, String _message, InfoForexQuery _query, int _index) {
		activity = _activity;
		message = _message;
		query = _query;
		index = _index;
	}
	
	@Override
	public void run() {
		LicenseUtil.showToast(message);
		OuterExchangeActivity.getAdapter(activity).setForexQuery(query, index);
		OuterExchangeActivity.getAdapterCopy(activity).notifyDataSetChanged();
		OuterExchangeActivity.getHListView(activity).selectColumn(0);
	}
}
