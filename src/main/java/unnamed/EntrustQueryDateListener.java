/*
 * Opens a date picker for the entrust query date field, starting on today's date or on an
 * eight-character year-month-day value already in the field. The picked date goes to the
 * activity's date-set listener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TDEntrustQueryActivity;

import java.util.Calendar;

public class EntrustQueryDateListener implements View.OnClickListener {
	
	final TDEntrustQueryActivity activity;
	
	public EntrustQueryDateListener(TDEntrustQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		String dText = activity.dateEdit.getText().toString();
		// Only an exact eight-character text is parsed. The month text minus one gives the
		// zero-based month, so "12" becomes 11, and 2012, 1 and 1 are the defaults given to
		// parseIntOrDefault.
		if (dText.length() == 8) {
			year = LicenseUtil.parseIntOrDefault(
					dText.substring(0, 4), 2012);
			month = LicenseUtil.parseIntOrDefault(
					dText.substring(4, 6), 1) - 1;
			day = LicenseUtil.parseIntOrDefault(
					dText.substring(6), 1);
		}
		new DatePickerDialog(activity, activity.getDateSetListener(), year, month, day).show(); 
	}
}
