/*
 * On each spinner selection, stores a value derived from the selected money-type item as the
 * activity's pending amount, which MultiBankConfirmListener later sends.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankMasterSlaveActivity;

public class MultiBankSelectListener implements AdapterView.OnItemSelectedListener {

	final MultiBankMasterSlaveActivity activity;
	
	public MultiBankSelectListener(MultiBankMasterSlaveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter item at the selected position is cast to String, passed to
		// LicenseUtil.currencyCode, and the result is turned into a string by String.valueOf.
		MultiBankMasterSlaveActivity.setPendingAmount(activity,
				(String.valueOf(LicenseUtil.currencyCode((String) MultiBankMasterSlaveActivity.getMoneyTypeAdapter(activity).getItem(position)))));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

}
