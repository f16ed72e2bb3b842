package unnamed;

import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashRegisterActivity;

/**
 * Puts the fund codes of the 7413 reply into the product code spinner.
 */
class CashRegisterUiRunnable implements Runnable {
	final CashRegisterCallback callback;

	CashRegisterUiRunnable(CashRegisterCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		CashRegisterActivity.getFundCodeSpinner(callback.activity)
				.setAdapter(CashRegisterActivity.getStatusAdapter(callback.activity));
	}
}
