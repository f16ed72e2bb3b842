package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;

/**
 * The reset button of the bank transfer clears the passwords and the amount.
 */
public class ResetClickListener2 implements View.OnClickListener {

	final BankSecuritiesActivity activity;

	public ResetClickListener2(BankSecuritiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearInputs();
	}
}
