package unnamed;

import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

/**
 * Puts the edit screen's current adapter on its list, so the list shows the current names and
 * codes.
 */
public class RefreshListRunnable implements Runnable {
    final EditMyStockActivity activity;

    public RefreshListRunnable(EditMyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditMyStockActivity.getListView(activity).setAdapter(EditMyStockActivity.getAdapter(activity));
    }
}
