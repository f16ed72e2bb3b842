package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.FundMergeActivity;

/**
 * Keeps the amount to merge within the available amount: a larger number is replaced by it.
 */
public class AmountTextWatcher2 extends FundSplitAmountWatcher {

	public AmountTextWatcher2(FundMergeActivity activity) {
		super(FundMergeActivity.getAvailableAmountEdit(activity));
	}
}
