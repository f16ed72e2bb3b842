package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.items.TradeETFAbstractView;

/**
 * The account picked while an ETF order waits for one: it is remembered and selected, and the
 * waiting call is released.
 */
public class AccountDialogListener implements DialogInterface.OnClickListener {

	final TradeETFAbstractView view;

	public AccountDialogListener(TradeETFAbstractView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.selectedAccount = view.accountNumbers[which];
		view.selectAccount(view.selectedAccount);
		dialog.dismiss();
		// getAccountForStock waits in a nested message loop; this exception ends that loop there.
		throw new RuntimeException("account selected");
	}
}
