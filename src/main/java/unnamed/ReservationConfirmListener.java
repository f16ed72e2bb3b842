package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiActivity;

/**
 * OK of "预约购回" for a product that takes no date: sends the reservation (type "1").
 */
public class ReservationConfirmListener implements DialogInterface.OnClickListener {
    final TiQianGouHuiActivity activity;

    public ReservationConfirmListener(TiQianGouHuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TiQianGouHuiActivity.submitReservation(this.activity, "1", "");
    }
}
