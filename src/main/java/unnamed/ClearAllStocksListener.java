/*
 * Dialog click handler that, for any button it is attached to, opens the trade home screen from
 * the given MyStockActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

public class ClearAllStocksListener implements DialogInterface.OnClickListener {
	
	
	final MyStockActivity activity;
	
	public ClearAllStocksListener(MyStockActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityNavigator.openTradeHome(activity);
	}
}
