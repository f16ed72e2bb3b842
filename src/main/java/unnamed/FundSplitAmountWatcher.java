package unnamed;

import android.text.Editable;
import android.widget.EditText;

import com.wellebex.winner.application.hsactivity.trade.stock.FundSplitActivity;

import java.math.BigDecimal;

/**
 * Keeps the amount to split within the available amount: a larger number is replaced by it.
 */
public class FundSplitAmountWatcher extends AfterTextChangedWatcher {

	final EditText availableAmountEdit;

	public FundSplitAmountWatcher(FundSplitActivity activity) {
		this(FundSplitActivity.getAvailableAmountEdit(activity));
	}

	FundSplitAmountWatcher(EditText availableAmountEdit) {
		this.availableAmountEdit = availableAmountEdit;
	}

	/**
	 * Replaces a typed amount above the available one (both numeric) with the available one.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		String amount = s.toString();
		String available = availableAmountEdit.getText().toString();
		if (LicenseUtil.isNumeric(amount) && LicenseUtil.isNumeric(available)
				&& new BigDecimal(amount).compareTo(new BigDecimal(available)) > 0) {
			s.replace(0, s.length(), available);
		}
	}
}
