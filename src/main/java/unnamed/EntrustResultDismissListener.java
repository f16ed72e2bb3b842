package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

/**
 * Closes the entrust result dialog and refreshes the screen, so the holdings show the new order.
 */
public class EntrustResultDismissListener implements DialogInterface.OnClickListener {

    final EntrustActivity activity;

    public EntrustResultDismissListener(EntrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EntrustActivity.onRefresh(activity);
    }
}
