/*
 * Opens a date picker for the activity's date field and hands the chosen date to the activity's
 * own date-set listener. The picker starts on today's date unless the field text is exactly eight
 * characters long. In that case the text is read as four year digits, two month digits and the
 * remaining day digits.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiYuYueChaXunActivity;

import java.util.Calendar;

public class AdvanceDateFieldClickListener implements View.OnClickListener {
	
	final TiQianGouHuiYuYueChaXunActivity activity;
	
	public AdvanceDateFieldClickListener(TiQianGouHuiYuYueChaXunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Calendar c = Calendar.getInstance();
		 int year = c.get(Calendar.YEAR); //获取当前年份
		 int month = c.get(Calendar.MONTH);//获取当前月份
		 int day = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
		 String dText = TiQianGouHuiYuYueChaXunActivity.
				 getDateEdit(activity).getText().toString();
		 // Any other length keeps today's date. Month text is reduced by one because
		 // DatePickerDialog counts months from 0, so "01" opens January. The values 2012, 1 and 1
		 // are the defaults passed to parseIntOrDefault for each part.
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
