package unnamed;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

/**
 * The quote table was emptied for a new request, or pushed real-time fields were copied into it:
 * the list redraws its rows.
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
