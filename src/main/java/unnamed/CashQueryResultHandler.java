package unnamed;

import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity;

/**
 * The registered cash products screen's handler: answers go to the screen like any trade list's;
 * message 101 moves the list by arg1 pixels, so the row's operation popup fits (and back when it
 * closes).
 */
public class CashQueryResultHandler extends TradeListCallback {
    final CashQueryActivity activity;

    public CashQueryResultHandler(CashQueryActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 101) {
            if (activity.listView != null) {
                activity.listView.smoothScrollBy(msg.arg1, 0);
            }
            return;
        }
        super.handleMessage(msg);
    }

}
