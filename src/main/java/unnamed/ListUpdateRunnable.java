package unnamed;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

/**
 * Posted when a list request goes out from another thread: the loading dialog shows, unless the
 * answer comes first and removes this task.
 */
public class ListUpdateRunnable implements Runnable {
    final AbstractBaseHListActivity activity;

    public ListUpdateRunnable(AbstractBaseHListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showProgress();
    }
}
