package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.fund.AbstractFundActivity;

/**
 * Hands every answer of a fund screen (fund quote, funds, the trade itself) to its onMessage.
 */
public class FundMessageHandler extends Handler {
    final AbstractFundActivity activity;

    public FundMessageHandler(AbstractFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.onMessage(msg);
    }
}
