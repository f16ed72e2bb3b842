/*
 * Dialog button handler for the early buyback screen that closes the dialog and then submits the
 * reservation call with type "2".
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiActivity;

/**
 * OK of "取消预约": sends the cancellation (type "2") of the contract's reservation.
 */
public class CancelReservationConfirmListener implements DialogInterface.OnClickListener {
    final TiQianGouHuiActivity activity;

    public CancelReservationConfirmListener(TiQianGouHuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // For a cancellation, an empty string rather than null is passed as the second value.
        TiQianGouHuiActivity.submitReservation(this.activity, "2", "");
    }
}
