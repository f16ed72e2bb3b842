package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;

/**
 * Puts the time chosen in the picker into the tick screen's start-time field as "HH:mm".
 */
public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ChengjiaomingxiActivity activity;

    public TimeSetListener(ChengjiaomingxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        ChengjiaomingxiActivity.getStartTimeEdit(activity).setText(String.format("%02d:%02d", hourOfDay, minute));
    }
}
