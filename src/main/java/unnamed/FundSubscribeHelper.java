package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.fund.FundShengouActivity;

/**
 * Receives the passed trade-risk check of a fund purchase (申购): FundRiskChecker sends the risk
 * flag under "corp_valid_flag", and the request goes out with it.
 */
public class FundSubscribeHelper extends Handler {
    final FundShengouActivity activity;

    public FundSubscribeHelper(FundShengouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String flag = msg.getData().getString("corp_valid_flag");
        this.activity.sendShengou(flag);
    }
}
