package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

/**
 * Retry button shown when the transfer flow came back empty: looks the balance request up again.
 */
public class RetryEntrustFallbackListener extends RetryEntrustListener {

	public RetryEntrustFallbackListener(BankPostBalanceActivity activity) {
		super(activity);
	}
}
