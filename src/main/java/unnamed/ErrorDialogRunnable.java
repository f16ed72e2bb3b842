package unnamed;

import android.app.AlertDialog;

import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

/**
 * Shows the error dialog the activity built, on the UI thread.
 */
public class ErrorDialogRunnable implements Runnable {

    final EntrustActivity activity;
    final AlertDialog.Builder builder;

    public ErrorDialogRunnable(EntrustActivity activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void run() {
        builder.show();
    }
}
