/*
 * Runnable that toasts a message, tells the plate activity's adapter its data changed, and selects
 * the first column of its horizontal list.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.outerplate.OuterPlateActivity;

public class PlateUpdateRunnable implements Runnable {
	
	
	final OuterPlateActivity activity;
	final String message;
	
	public PlateUpdateRunnable(OuterPlateActivity _activity, String _message) {
		activity = _activity;
		message = _message;
	}
	
	@Override
	public void run() {
		LicenseUtil.showToast(message);
		OuterPlateActivity.getAdapter(activity).notifyDataSetChanged();
		OuterPlateActivity.getHListView(activity).selectColumn(0);
	}
}
