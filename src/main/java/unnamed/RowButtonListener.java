package unnamed;

import android.view.View;

/**
 * The button of a list row: the row view put the row's index in the button's tag, and a click
 * hands that index to onRow; a button without one does nothing.
 */
public abstract class RowButtonListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof Integer) {
			onRow((Integer) v.getTag());
		}
	}

	protected abstract void onRow(int index);
}
