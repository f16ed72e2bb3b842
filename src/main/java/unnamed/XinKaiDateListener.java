/*
 * Opens a date picker for the activity's date field, and the activity's date-set listener receives
 * the result. The picker starts on today's date, or on the field's own date when its text is eight
 * characters of year, month and day digits.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;

import java.util.Calendar;

public class XinKaiDateListener implements View.OnClickListener {
	
	final XinKaiHuiGouActivity activity;
	
	public XinKaiDateListener(XinKaiHuiGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Calendar c = Calendar.getInstance();
		 int year = c.get(Calendar.YEAR); //获取当前年份
		 int month = c.get(Calendar.MONTH);//获取当前月份
		 int day = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
		 String dText = XinKaiHuiGouActivity.getDateEdit(activity).getText().toString();
		 // Other lengths keep today's date. One is subtracted from the month for
		 // DatePickerDialog's zero-based months, and 2012, 1 and 1 are the defaults given to
		 // parseIntOrDefault.
		 if (dText.length() == 8) {
			 year = LicenseUtil.parseIntOrDefault(
					 dText.substring(0, 4), 2012);
			 month = LicenseUtil.parseIntOrDefault(
					 dText.substring(4, 6), 1) - 1;
			 day = LicenseUtil.parseIntOrDefault(
					 dText.substring(6), 1);
		 }
		 /**
		  * 使用DatePicker控件
		  */
		 new DatePickerDialog(activity, activity.getDateSetListener(), 
				 year, month, day).show(); 
	}
}
