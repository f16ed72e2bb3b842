/*
 * Watches the fund code field. On every edit it resets the available-amount display to "--". Once
 * the trimmed code is six characters long, it shows progress and requests the fund holding, with
 * the reply going to the activity's result handler.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;

public class FundCodeQueryWatcher implements TextChangeListener {
    final FundPanHouZhuanHuanActivity activity;

    public FundCodeQueryWatcher(FundPanHouZhuanHuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s) {
        FundPanHouZhuanHuanActivity.getAvailableAmountView(this.activity).setText("--");
        String fundCode = s.toString();
        if (fundCode != null && fundCode.trim().length() == 6) {
            this.activity.showProgress();
            // The text is sent as typed, not trimmed.
            TradeQuoteRequests.queryFundHolding(fundCode, this.activity.resultHandler);
        }
    }
}
