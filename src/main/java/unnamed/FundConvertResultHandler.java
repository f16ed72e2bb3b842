package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;

/**
 * Receives the passed trade-risk check of a fund conversion: FundRiskChecker sends the risk flag
 * under "corp_valid_flag", and the conversion goes out with it.
 */
public class FundConvertResultHandler extends Handler {
    final FundPanHouZhuanHuanActivity activity;

    public FundConvertResultHandler(FundPanHouZhuanHuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        FundPanHouZhuanHuanActivity.submitConvertPacket(this.activity, msg.getData().getString("corp_valid_flag"));
    }
}
