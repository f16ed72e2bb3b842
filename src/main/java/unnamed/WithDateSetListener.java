/*
 * Receives the date chosen in the trade-with-date screen's picker and writes it, formatted by
 * LicenseUtil, into whichever date field the activity holds as active.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import java.util.Calendar;

/**
 * Writes the picked date (yyyyMMdd) into the start or end date field that was tapped.
 */
public class WithDateSetListener implements DatePickerDialog.OnDateSetListener {

	final TradeWithDateActivity activity;

	public WithDateSetListener(TradeWithDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar c = Calendar.getInstance();
		// monthOfYear from the picker is zero-based, as Calendar.set expects, so picking 5 March
		// passes 2 with no adjustment.
		c.set(year, monthOfYear, dayOfMonth);
		// With no field marked as active, the picked date is dropped.
		if (TradeWithDateActivity.getActiveDateEdit(activity) != null) {
			TradeWithDateActivity.getActiveDateEdit(activity).setText(LicenseUtil.formatDate(c));
		}
	}
}
