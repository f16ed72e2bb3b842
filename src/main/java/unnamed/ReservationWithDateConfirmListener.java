package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiActivity;

/**
 * OK of "预约购回" with a date: sends the reservation (type "1") for the picked date.
 */
public class ReservationWithDateConfirmListener implements DialogInterface.OnClickListener {
    final TiQianGouHuiActivity activity;

    public ReservationWithDateConfirmListener(TiQianGouHuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TiQianGouHuiActivity.submitReservation(this.activity, "1", TiQianGouHuiActivity.getDateField(this.activity).getText().toString());
    }
}
