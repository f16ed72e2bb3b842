package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.application.hsactivity.trade.stock.FundMergeActivity;

/**
 * Keeps the amount to merge within the available amount: a larger number is replaced by it.
 */
public class AmountTextWatcher2 implements TextWatcher {

	final FundMergeActivity activity;

	public AmountTextWatcher2(FundMergeActivity activity) {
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
		FundSplitAmountWatcher.limit(s, FundMergeActivity.getAvailableAmountEdit(activity).getText().toString());
	}
}
