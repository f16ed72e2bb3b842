package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TDEntrustQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;

import java.util.Calendar;

/**
 * Writes the picked date (yyyyMMdd) into the date field of a repurchase screen: the early end
 * date of a new repurchase, or the end date asked for by a renewal on today's entrusts.
 */
public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final XinKaiHuiGouActivity newActivity;
    final TDEntrustQueryActivity entrustActivity;

    public DateSetListener(XinKaiHuiGouActivity activity) {
        this.newActivity = activity;
        this.entrustActivity = null;
    }

    public DateSetListener(TDEntrustQueryActivity activity) {
        this.newActivity = null;
        this.entrustActivity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(year, monthOfYear, dayOfMonth);
        EditText field = this.newActivity != null ? XinKaiHuiGouActivity.getEndDateEdit(this.newActivity)
                : this.entrustActivity.dateEdit;
        field.setText(LicenseUtil.formatDate(c));
    }
}
