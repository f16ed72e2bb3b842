package unnamed;

import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketQuoteQueryActivity;

/**
 * The "交易" button of a third-market quote row: opens the trade on the other side of the quote
 * for that row, whose index the row view put in the tag.
 */
public class QuoteOperateListener extends RowButtonListener {
    final NewthridmarketQuoteQueryActivity activity;

    public QuoteOperateListener(NewthridmarketQuoteQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onRow(int index) {
        NewthridmarketQuoteQueryActivity.openTrade(this.activity, index);
    }
}
