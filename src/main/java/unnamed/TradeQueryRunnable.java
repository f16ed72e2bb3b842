package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

/**
 * Fills the activity's holdings list with a query answer, on the UI thread.
 */
public class TradeQueryRunnable implements Runnable {

    final EntrustActivity activity;
    final TradeQuery query;

    public TradeQueryRunnable(EntrustActivity activity, TradeQuery query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        activity.positionListView.bindData(query);
    }
}
