/*
 * Forwards a row check box's state to the activity's adapter, checking or unchecking the row whose
 * Integer index is stored as the box's tag.
 */
package unnamed;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankFastTransferActivity;

/**
 * The check box of one account row; the row's index is its tag.
 */
public class ItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final MultiBankFastTransferActivity activity;

	public ItemCheckedChangeListener(MultiBankFastTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Object tag = buttonView.getTag();
		// A tag that is not an Integer, or a missing adapter, ends the call, so an untagged box
		// changes nothing.
		if (!(tag instanceof Integer) || activity.adapter == null) {
			return;
		}
		if (isChecked) {
			activity.adapter.check((Integer) tag, null);
		} else {
			activity.adapter.uncheck((Integer) tag, null);
		}
	}
}
