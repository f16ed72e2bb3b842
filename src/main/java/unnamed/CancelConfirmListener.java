/*
 * Dialog button handler that closes the confirmation dialog and then asks the reservation query
 * screen to send its cancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiYuYueCheXiaoChaXunActivity;

/**
 * OK of "撤销预约": sends the cancellation (type "2") of the chosen reservation.
 */
public class CancelConfirmListener implements DialogInterface.OnClickListener {
    final TiQianGouHuiYuYueCheXiaoChaXunActivity activity;

    public CancelConfirmListener(TiQianGouHuiYuYueCheXiaoChaXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the request is sent, so it is already gone when the
        // cancel goes out.
        dialog.dismiss();
        TiQianGouHuiYuYueCheXiaoChaXunActivity.cancelReservation(this.activity, "2");
    }
}
