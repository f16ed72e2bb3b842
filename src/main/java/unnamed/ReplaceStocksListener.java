/*
 * On a dialog click, shows progress and requests the named group's stock list from the server; the
 * reply goes to the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

public class ReplaceStocksListener implements DialogInterface.OnClickListener {
	
	
	final MyStockActivity activity;
	final String groupName;
	
	public ReplaceStocksListener(MyStockActivity _activity, String _groupName) {
		activity = _activity;
		groupName = _groupName;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showProgress();
		TradeQuoteRequests.downloadMyStock(groupName, activity.handler);
	}
}
