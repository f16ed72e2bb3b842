/*
 * Maps the fund split screen's button ids to activity actions; any id other than the two buttons
 * reaches the default case and does nothing.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.stock.FundSplitActivity;

public class FundSplitClickListener implements View.OnClickListener {
	
	final FundSplitActivity activity;

	public FundSplitClickListener(FundSplitActivity activity) {
		this.activity = activity;
	}

	/**
	 * Submit triggers the split; clear only calls clearForm.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear_button:
			activity.clearForm();
			break;
		case R.id.submit_button:
			FundSplitActivity.triggerSubmit(activity);
			break;
		default:
			break;
		}
	}

}
