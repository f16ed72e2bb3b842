/*
 * Maps the fund merge screen's button ids to activity actions; any id other than the two buttons
 * reaches the default case and does nothing.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.stock.FundMergeActivity;

public class FundMergeClickListener implements View.OnClickListener {

	final FundMergeActivity activity;

	public FundMergeClickListener(FundMergeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Submit starts validation; clear only calls clearForm.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_button:
			FundMergeActivity.triggerValidate(activity);
			break;
		case R.id.clear_button:
			activity.clearForm();
			break;
		default:
			break;
		}

	}

}
