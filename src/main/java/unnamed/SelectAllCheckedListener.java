/*
 * Passes the select-all box's new state to the transfer activity's static selectAll or deselectAll
 * helper.
 */
package unnamed;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankFastTransferActivity;

/**
 * The select-all box checks or unchecks every account row.
 */
public class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final MultiBankFastTransferActivity activity;

	public SelectAllCheckedListener(MultiBankFastTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The listener keeps no state of its own: the new checked value alone picks the helper, so
		// a setChecked call from code also runs it.
		if (isChecked) {
			MultiBankFastTransferActivity.selectAll(activity);
		} else {
			MultiBankFastTransferActivity.deselectAll(activity);
		}
	}
}
