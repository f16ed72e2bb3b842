package unnamed;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

/**
 * Three seconds after a first/last-page toast: the page may show the next one.
 */
public class LoadMoreTask implements Runnable {
    final AbstractListActivity activity;

    public LoadMoreTask(AbstractListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AbstractListActivity.setCanShowEnd(activity, true);
    }
}
