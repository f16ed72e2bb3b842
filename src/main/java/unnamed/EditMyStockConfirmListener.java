/*
 * A dialog button listener that sends the edit-my-stock activity to the trade home screen through
 * ActivityNavigator.openTradeHome. It behaves the same as EditMyStockCancelListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

public class EditMyStockConfirmListener implements 	DialogInterface.OnClickListener{
	final EditMyStockActivity activity;

	public EditMyStockConfirmListener(final EditMyStockActivity paramEditMyStockActivity) {
		this.activity = paramEditMyStockActivity;
	}

	/**
	 * Both arguments are ignored, so any button leads to the same navigation.
	 */
	public void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
		ActivityNavigator.openTradeHome(this.activity);
	}
}
