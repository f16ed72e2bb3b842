/*
 * A dialog button listener that shows progress and downloads the my-stock list for the group name
 * given at construction. It records the request ID on the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

public class ReplaceGroupMyStockListener implements DialogInterface.OnClickListener{
	final EditMyStockActivity activity;
	final String groupName;

	public ReplaceGroupMyStockListener(final EditMyStockActivity paramEditMyStockActivity, final String paramString) {
		this.activity = paramEditMyStockActivity;
		this.groupName = paramString;
	}

	public void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
		this.activity.showProgress();
		// Same request as ReplaceAllMyStockListener, but it uses the stored groupName instead of
		// the group name from preferences.
		EditMyStockActivity.setRequestId(this.activity, TradeQuoteRequests.downloadMyStock(this.groupName, EditMyStockActivity.getHandler(this.activity)));
	}
}
