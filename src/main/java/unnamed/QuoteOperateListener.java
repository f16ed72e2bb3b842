package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketQuoteQueryActivity;

/**
 * The "交易" button of a third-market quote row: opens the trade on the other side of the quote
 * for that row, whose index the row view put in the tag.
 */
public class QuoteOperateListener implements View.OnClickListener {
    final NewthridmarketQuoteQueryActivity activity;

    public QuoteOperateListener(NewthridmarketQuoteQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer) {
            NewthridmarketQuoteQueryActivity.openTrade(this.activity, (Integer) v.getTag());
        }
    }
}
