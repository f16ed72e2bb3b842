package unnamed;

import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;

public class FundCodeInputWatcher implements TextChangeListener {
    final FundPanHouZhuanHuanActivity activity;

    public FundCodeInputWatcher(FundPanHouZhuanHuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s) {
        String fundCode = s.toString();
        // Only a trimmed length of exactly 6 triggers the fund lookup; the trimmed text is what
        // gets sent.
        if (fundCode != null && fundCode.trim().length() == 6) {
            this.activity.showProgress();
            TradeQuoteRequests.queryFundByCode(fundCode.trim(), this.activity.resultHandler);
        }
    }
}
