package unnamed;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

/**
 * The quote table was emptied for a new request: the list shows it.
 */
public class ListRefreshTask implements Runnable {
    final AbstractBaseHListActivity activity;

    public ListRefreshTask(AbstractBaseHListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
