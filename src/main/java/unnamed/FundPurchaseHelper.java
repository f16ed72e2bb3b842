package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.fund.FundRengouActivity;

/**
 * Receives the passed trade-risk check of a fund subscription (认购): FundRiskChecker sends the risk
 * flag under "corp_valid_flag", and the request goes out with it.
 */
public class FundPurchaseHelper extends Handler {
    final FundRengouActivity activity;

    public FundPurchaseHelper(FundRengouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String flag = msg.getData().getString("corp_valid_flag");
        FundRengouActivity.submitRengou(this.activity, flag);
    }
}
