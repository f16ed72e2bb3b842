/*
 * Formats the date chosen in the picker and puts it into the reservation date field of the buyback
 * screen.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiActivity;

import java.util.Calendar;

/**
 * Writes the picked date (yyyyMMdd) into the reservation date field of "预约购回".
 */
public class BuybackDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TiQianGouHuiActivity activity;

    public BuybackDateSetListener(TiQianGouHuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Calendar months count from 0, like the picker's monthOfYear, so no offset is added. Only
        // year, month and day are set, and the time of day stays as now.
        c.set(year, monthOfYear, dayOfMonth);
        TiQianGouHuiActivity.getDateField(this.activity).setText(LicenseUtil.formatDate(c));
    }
}
