/*
 * A dialog button listener that sends the edit-my-stock activity to the trade home screen through
 * ActivityNavigator.openTradeHome, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

public class EditMyStockCancelListener implements 	DialogInterface.OnClickListener{
	final EditMyStockActivity activity;

	public EditMyStockCancelListener(final EditMyStockActivity paramEditMyStockActivity) {
		this.activity = paramEditMyStockActivity;
	}

	/**
	 * The dialog and the button index are ignored.
	 */
	public void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
		ActivityNavigator.openTradeHome(this.activity);
	}
}
