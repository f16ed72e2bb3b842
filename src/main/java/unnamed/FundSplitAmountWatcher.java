package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.application.hsactivity.trade.stock.FundSplitActivity;

import java.math.BigDecimal;

/**
 * Keeps the amount to split within the available amount: a larger number is replaced by it.
 */
public class FundSplitAmountWatcher implements TextWatcher {

	final FundSplitActivity activity;

	public FundSplitAmountWatcher(FundSplitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		limit(s, FundSplitActivity.getAvailableAmountEdit(activity).getText().toString());
	}

	/**
	 * Replaces a typed amount above the available one (both numeric) with the available one.
	 */
	static void limit(Editable s, String available) {
		String amount = s.toString();
		if (LicenseUtil.isNumeric(amount) && LicenseUtil.isNumeric(available)
				&& new BigDecimal(amount).compareTo(new BigDecimal(available)) > 0) {
			s.replace(0, s.length(), available);
		}
	}
}
