package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiYuYueChaXunActivity;

/**
 * OK of "提前预约" for a product that takes no date: sends the reservation (type "1").
 */
public class AdvanceReservationConfirmListener implements DialogInterface.OnClickListener {
    final TiQianGouHuiYuYueChaXunActivity activity;

    public AdvanceReservationConfirmListener(TiQianGouHuiYuYueChaXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TiQianGouHuiYuYueChaXunActivity.submitReservation(this.activity, "1", "");
    }
}
