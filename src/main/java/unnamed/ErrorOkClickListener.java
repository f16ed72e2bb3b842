package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

/**
 * OK button of the error dialog: closes it and lets the next error show a dialog again.
 */
public class ErrorOkClickListener implements DialogInterface.OnClickListener {

    final EntrustActivity activity;

    public ErrorOkClickListener(EntrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EntrustActivity.setDialogShowing(activity, false);
        dialog.dismiss();
    }
}
