/*
 * Date-picker callback that writes the chosen day into the agreement status screen's expiry field,
 * formatted with that screen's own date format.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.application.hsactivity.trade.xianjinbao.AgreementStatusActivity;

import java.util.Calendar;

/**
 * Writes the picked date into the agreement's expiry field in the screen's yyyyMMdd format.
 */
public class AgreementDateSetListener implements DatePickerDialog.OnDateSetListener {
    final AgreementStatusActivity activity;

    public AgreementDateSetListener(AgreementStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // monthOfYear is zero-based like Calendar's month, so it needs no adjustment; picking 5
        // March passes 2.
        c.set(year, monthOfYear, dayOfMonth);
        AgreementStatusActivity.getExpiryDateEdit(this.activity)
                .setText(AgreementStatusActivity.getDateFormat(this.activity).format(c.getTime()));
    }
}
