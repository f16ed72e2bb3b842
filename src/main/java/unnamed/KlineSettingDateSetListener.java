/*
 * Turns the picked date into a yyyyMMdd integer, passes it to the dialog as setting 2 and then
 * closes the dialog.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 选定除权标记的日期：把日期（yyyyMMdd）作为设置 2 发出并关闭对话框
 */
class KlineSettingDateSetListener implements DatePickerDialog.OnDateSetListener {

	final KlineSettingDialog dialog;

	KlineSettingDateSetListener(KlineSettingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// DatePicker months start at 0, hence the +1: for year Y, month index 0 and day 5, the
		// value is Y*10000+100+5, which ends in 0105.
		dialog.sendSettings(2, year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth);
		dialog.dismiss();
	}
}
