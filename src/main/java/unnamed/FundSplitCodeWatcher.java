/*
 * Watches the fund code field on the split screen. Every change resets the available amount to
 * "--". A code of six characters after trimming shows progress and sends a stock lookup through
 * the activity's handler.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.FundSplitActivity;

public class FundSplitCodeWatcher implements TextChangeListener {

	final FundSplitActivity activity;
	
	public FundSplitCodeWatcher(FundSplitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s) {
		FundSplitActivity.getAvailableAmountEdit(activity).setText(
				"--");
		String content = s.toString();
		// Only the length is trimmed: "510050 " passes the check, and the untrimmed text is what
		// gets sent.
		if (content != null && content.trim().length() == 6) {
			activity.showProgress();
			TradeQuoteRequests.queryStockEx(activity.handler,
					4, content);
		}
	}

}
