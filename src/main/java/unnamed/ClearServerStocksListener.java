/*
 * On a dialog click, shows progress and requests the stock list for the current group name from
 * the preferences; the reply goes to the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

public class ClearServerStocksListener implements DialogInterface.OnClickListener {
	
	
	final MyStockActivity activity;
	
	public ClearServerStocksListener(MyStockActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showProgress();
		TradeQuoteRequests.downloadMyStock(activity
				.getWinnerApplication().getPreferences().getMyStockGroupName(),
				activity.handler);
	}
}
