package unnamed;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

/**
 * Posted once the list page's content is set: the list offers itself for focus, as a list screen
 * does.
 */
public class ListRunnable implements Runnable {
    final AbstractListActivity activity;

    public ListRunnable(AbstractListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.focusableViewAvailable(activity.listView);
    }
}
