/*
 * Dialog button handler on the entrust query screen that closes the dialog and then sends a change
 * request of type "3".
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TDEntrustQueryActivity;

/**
 * OK of "取消续约": sends the end of renewal (change type "3").
 */
public class CancelRenewConfirmListener implements DialogInterface.OnClickListener {
    final TDEntrustQueryActivity activity;

    public CancelRenewConfirmListener(TDEntrustQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // No extra value goes with type "3", so the third argument is null.
        TDEntrustQueryActivity.sendChangeRequest(this.activity, "3", null);
    }
}
