package unnamed;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * Closes the page's "加载数据" progress dialog (also once an answer for a quote list has come).
 */
public class HideProgressRunnable implements Runnable {
    final AbstractActivity activity;

    public HideProgressRunnable(AbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideProgress();
    }
}
