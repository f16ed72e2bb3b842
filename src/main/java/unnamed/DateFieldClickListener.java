/*
 * Opens a date picker for the activity's date field, using the activity's date-set listener for
 * the result. It starts on today's date, or on the date written in the field when the field holds
 * eight characters in year-month-day digit order.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiActivity;

import java.util.Calendar;

public class DateFieldClickListener implements View.OnClickListener {
	
	final TiQianGouHuiActivity activity;
	
	public DateFieldClickListener(TiQianGouHuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Calendar c = Calendar.getInstance();
		 int year = c.get(Calendar.YEAR); //获取当前年份
		 int month = c.get(Calendar.MONTH);//获取当前月份
		 int day = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
		 String dText = TiQianGouHuiActivity.getDateEdit(activity).getText().toString();
		 // Other lengths, including an empty field, keep today's date. The month is reduced by one
		 // for DatePickerDialog's zero-based months, and 2012, 1 and 1 are the defaults handed to
		 // parseIntOrDefault.
		 if (dText.length() == 8) {
			 year = LicenseUtil.parseIntOrDefault(
					 dText.substring(0, 4), 2012);
			 month = LicenseUtil.parseIntOrDefault(
					 dText.substring(4, 6), 1) - 1;
			 day = LicenseUtil.parseIntOrDefault(
					 dText.substring(6), 1);
		 }
		 new DatePickerDialog(activity, activity.getDateSetListener(), 
				 year, month, day).show(); 
	}
}
