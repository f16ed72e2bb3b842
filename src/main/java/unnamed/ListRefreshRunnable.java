package unnamed;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

/**
 * An answer for the quote list has come: the loading dialog closes.
 */
public class ListRefreshRunnable implements Runnable {
    final AbstractBaseHListActivity activity;

    public ListRefreshRunnable(AbstractBaseHListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideProgress();
    }
}
