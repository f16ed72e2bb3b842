package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

/**
 * The reset button of the bank balance query clears both passwords.
 */
public class ResetClickListener implements View.OnClickListener {

	final BankPostBalanceActivity activity;

	public ResetClickListener(BankPostBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BankPostBalanceActivity.getBankPwdEdit(activity).setText("");
		BankPostBalanceActivity.getSecuritiesPwdEdit(activity).setText("");
	}
}
