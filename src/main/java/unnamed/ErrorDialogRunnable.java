package unnamed;

import android.app.AlertDialog;

/**
 * Shows a dialog that its owner (a trade screen, the fund risk check) built, an error or a result,
 * on the UI thread.
 */
public class ErrorDialogRunnable implements Runnable {

    final AlertDialog.Builder builder;

    public ErrorDialogRunnable(Object owner, AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        builder.show();
    }
}
