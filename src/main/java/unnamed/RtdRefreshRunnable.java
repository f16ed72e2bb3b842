package unnamed;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

/**
 * Pushed real-time fields were copied into the table: the list redraws its rows.
 */
public class RtdRefreshRunnable implements Runnable {
    final AbstractBaseHListActivity activity;

    public RtdRefreshRunnable(AbstractBaseHListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
