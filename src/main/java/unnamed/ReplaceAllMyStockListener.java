/*
 * A dialog button listener that shows progress and starts downloading the stocks for the
 * preferences' my-stock group name. It stores the returned request ID on the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

public class ReplaceAllMyStockListener implements DialogInterface.OnClickListener{
	final EditMyStockActivity activity;

	public ReplaceAllMyStockListener(final EditMyStockActivity paramEditMyStockActivity) {
		this.activity = paramEditMyStockActivity;
	}

	public void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
		this.activity.showProgress();
		// The activity's handler is passed to the request, and the ID it returns is stored with
		// setRequestId.
		EditMyStockActivity.setRequestId(this.activity, TradeQuoteRequests.downloadMyStock(this.activity.getWinnerApplication().getPreferences().getMyStockGroupName(), EditMyStockActivity.getHandler(this.activity)));
	}
}
