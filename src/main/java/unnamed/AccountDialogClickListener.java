package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

/**
 * The shareholder account picked in the chooser becomes the form's account.
 */
public class AccountDialogClickListener implements DialogInterface.OnClickListener {

	final TradeNormalEntrustView view;

	public AccountDialogClickListener(TradeNormalEntrustView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.selectAccount(view.accountOptions[which]);
		dialog.dismiss();
	}
}
