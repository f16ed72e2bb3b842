/*
 * Handles the expiry date picker of the reserve position screen, building a Calendar from the
 * chosen day and writing it as text into the expiry input.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.application.hsactivity.trade.xianjinbao.FundsReservePositionSetActivity;

import java.util.Calendar;

/**
 * Writes the picked date into the reserve's expiry field in the screen's yyyyMMdd format.
 */
public class ExpiryDateSetListener implements DatePickerDialog.OnDateSetListener {
    final FundsReservePositionSetActivity activity;

    public ExpiryDateSetListener(FundsReservePositionSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Starts from now, so the time of day stays the current one; only year, month and day are
        // replaced.
        Calendar c = Calendar.getInstance();
        // The picker's month is zero-based like Calendar's, so it is set as given: monthOfYear 11
        // with day 31 means 31 December.
        c.set(year, monthOfYear, dayOfMonth);
        FundsReservePositionSetActivity.getExpiryInput(this.activity)
                .setText(FundsReservePositionSetActivity.getDateFormat(this.activity).format(c.getTime()));
    }
}
