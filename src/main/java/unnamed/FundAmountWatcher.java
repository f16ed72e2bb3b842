package unnamed;

import android.app.Activity;

/**
 * Keeps an amount (a fund's shares to convert, the cash to reserve) a two-decimal value: anything
 * typed past the second decimal is dropped.
 */
public class FundAmountWatcher extends DecimalTextWatcher {

	public FundAmountWatcher(Activity activity) {
		super(2, Integer.MAX_VALUE);
	}
}
