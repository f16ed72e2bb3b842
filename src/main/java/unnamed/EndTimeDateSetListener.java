package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.application.hsactivity.info.activity.StockInformationMoreActivity;

import java.util.Calendar;

/**
 * The date picker of the stock news page: the chosen day becomes the end date, in the page's
 * date pattern.
 */
public class EndTimeDateSetListener implements DatePickerDialog.OnDateSetListener {
	final StockInformationMoreActivity activity;

	public EndTimeDateSetListener(StockInformationMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar c = Calendar.getInstance();
		c.set(year, monthOfYear, dayOfMonth);
		StockInformationMoreActivity.getEndTimeEdit(activity).setText(
				StockInformationMoreActivity.getDateFormat(activity).format(c.getTime()));
	}
}
