package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.application.hsactivity.trade.futures.BillActivity;

/**
 * Keeps the picked date as the bill date (yyyyMMdd) and shows it in the date field, as a day or,
 * in month mode, as its month.
 */
public class BillDateSetListener implements DatePickerDialog.OnDateSetListener {
    final BillActivity activity;

    public BillDateSetListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        BillActivity.setDateText(this.activity, String.valueOf(year));
        BillActivity.appendDateText(this.activity, (monthOfYear < 9 ? "0" : "") + (monthOfYear + 1));
        BillActivity.appendDateText(this.activity, (dayOfMonth < 10 ? "0" : "") + dayOfMonth);
        String date = BillActivity.getDateText(this.activity);
        BillActivity.getPickerEditText(this.activity).setTag(date);
        BillActivity.getPickerEditTextCopy(this.activity)
                .setText(this.activity.monthButton.isChecked() ? date.substring(0, 6) : date);
    }
}
