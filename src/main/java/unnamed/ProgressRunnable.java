/*
 * Posted to the UI thread with a flag fixed at construction, so the same class serves both showing
 * and hiding.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

/**
 * Shows or hides the activity's progress dialog on the UI thread.
 */
public class ProgressRunnable implements Runnable {

    final EntrustActivity activity;
    final boolean display;

    public ProgressRunnable(EntrustActivity activity, boolean display) {
        this.activity = activity;
        this.display = display;
    }

    @Override
    public void run() {
        // Each instance does only one thing: true shows the dialog, false hides it.
        if (display) {
            activity.showProgress();
        } else {
            activity.hideProgress();
        }
    }
}
