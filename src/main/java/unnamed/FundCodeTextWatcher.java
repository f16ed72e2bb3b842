/*
 * Watches the fund-code input. Every change clears the fund fields. Once exactly six characters
 * are entered, it also resets the cached company and charge type, shows progress and sends two
 * requests whose replies go to the activity's messageHandler.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.fund.AbstractFundActivity;

import java.util.HashMap;

public class FundCodeTextWatcher implements TextChangeListener {
    final AbstractFundActivity activity;

    public FundCodeTextWatcher(AbstractFundActivity abstractFundActivity) {
        this.activity = abstractFundActivity;
    }

    @Override
    public void onTextChanged(final CharSequence charSequence) {
        this.activity.clearFundFields();
        // Any length other than 6 leaves the form cleared and sends no request.
        if (charSequence.length() == 6) {
            final HashMap hashMap = new HashMap();
            hashMap.put("fund_code", charSequence.toString());
            this.activity.fundCompany = null;
            this.activity.chargeType = null;
            this.activity.showProgress();
            this.activity.maskString(charSequence.toString());
            TradeQuoteRequests.queryFundByCode(charSequence.toString(), activity.messageHandler);
            TradeQuoteRequests.queryFundFlow(0, this.activity.messageHandler);
        }
    }
}
