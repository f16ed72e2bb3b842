package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

/**
 * Cancel button of the entrust confirmation dialog: closes it and sends nothing.
 */
public class ConfirmCancelClickListener implements DialogInterface.OnClickListener {

    final EntrustActivity activity;

    public ConfirmCancelClickListener(EntrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
