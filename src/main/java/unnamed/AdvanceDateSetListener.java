/*
 * Date-picker callback of the advance reservation query screen; it writes the chosen day into the
 * activity's date field as formatted by LicenseUtil.formatDate.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiYuYueChaXunActivity;

import java.util.Calendar;

/**
 * Writes the picked date (yyyyMMdd) into the reservation date field of "提前预约".
 */
public class AdvanceDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TiQianGouHuiYuYueChaXunActivity activity;

    public AdvanceDateSetListener(TiQianGouHuiYuYueChaXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // DatePicker months start at 0, as Calendar's do, so monthOfYear passes through unchanged.
        c.set(year, monthOfYear, dayOfMonth);
        TiQianGouHuiYuYueChaXunActivity.getDateField(this.activity).setText(LicenseUtil.formatDate(c));
    }
}
