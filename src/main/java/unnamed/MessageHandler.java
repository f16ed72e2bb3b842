package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TDEntrustQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiActivity;

/**
 * Receives the operation a repurchase row asks for (its bundle holds "index" and
 * "operation_type") and hands it to the list screen. On today's entrusts a message 101 instead
 * moves the list by arg1 pixels, so the row's operation popup fits on screen.
 */
public class MessageHandler extends Handler {
    final TDEntrustQueryActivity entrustActivity;
    final TiQianGouHuiActivity buybackActivity;

    public MessageHandler(TDEntrustQueryActivity activity) {
        this.entrustActivity = activity;
        this.buybackActivity = null;
    }

    public MessageHandler(TiQianGouHuiActivity activity) {
        this.entrustActivity = null;
        this.buybackActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.buybackActivity != null) {
            this.buybackActivity.handleOperation(msg);
        } else if (msg.what == 101) {
            TDEntrustQueryActivity.getListView(this.entrustActivity).smoothScrollBy(msg.arg1, 0);
        } else {
            this.entrustActivity.dispatchMessage(msg);
        }
    }
}
