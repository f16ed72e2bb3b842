package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketConfirmBuySellActivity;

/**
 * The quote-query button of the confirmed-trade form: asks once at a time for the agreement
 * quotes on the other side of this trade (a confirmed buy takes fixed-price sells, "OS"; a
 * confirmed sell takes fixed-price buys, "OB"), which then open the agreement picker.
 */
public class QueryClickListener implements View.OnClickListener {
    final NewthridmarketConfirmBuySellActivity activity;

    public QueryClickListener(NewthridmarketConfirmBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NewthridmarketConfirmBuySellActivity.isQuerying(this.activity)) {
            return;
        }
        NewthridmarketConfirmBuySellActivity.setQuerying(this.activity, true);
        NewthridmarketConfirmBuySellActivity.requestAgreementQuery(this.activity,
                this.activity.entrustType == TradeType.IS ? "OB" : "OS");
    }
}
