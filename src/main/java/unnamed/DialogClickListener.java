package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFAbstractView;

/**
 * Dialog clicks. In the ETF account picker the tapped account is remembered and selected in the
 * spinner; on the new repurchase screen its message dialogs just close.
 */
public class DialogClickListener implements DialogInterface.OnClickListener {

	final TradeETFAbstractView view;
	final XinKaiHuiGouActivity activity;

	public DialogClickListener(TradeETFAbstractView view) {
		this.view = view;
		this.activity = null;
	}

	public DialogClickListener(XinKaiHuiGouActivity activity) {
		this.view = null;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (view != null && which >= 0 && which < view.accountNumbers.length) {
			view.selectedAccount = view.accountNumbers[which];
			view.selectAccount(view.selectedAccount);
		}
		dialog.dismiss();
	}
}
