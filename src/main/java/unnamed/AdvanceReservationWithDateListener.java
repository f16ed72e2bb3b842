/*
 * Dialog OK handler that closes the dialog, then submits reservation type "1" with the text in the
 * activity's date field.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiYuYueChaXunActivity;

/**
 * OK of "提前预约" with a date: sends the reservation (type "1") for the picked date.
 */
public class AdvanceReservationWithDateListener implements DialogInterface.OnClickListener {
    final TiQianGouHuiYuYueChaXunActivity activity;

    public AdvanceReservationWithDateListener(TiQianGouHuiYuYueChaXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The date is read when OK is tapped, so it is whatever the field holds at that moment.
        TiQianGouHuiYuYueChaXunActivity.submitReservation(this.activity, "1", TiQianGouHuiYuYueChaXunActivity.getDateField(this.activity).getText().toString());
    }
}
