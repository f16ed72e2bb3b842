package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

/**
 * Forwards entrust view events to the activity.
 */
public class EntrustViewCallback implements EntrustViewCallback2{

    final EntrustActivity activity;

    public EntrustViewCallback(EntrustActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClear() {
        // Passes false to resetStock, while the reset button passes true.
        EntrustActivity.resetStock(activity, false);
    }

    @Override
    public void onMessage(String paramString)
    {
        activity.onPriceChanged(paramString);
    }

    @Override
    public void onCodeSelected(StockQuote paramStockQuote) {
        EntrustActivity.setStockInfo(activity, paramStockQuote);
    }

    @Override
    public void onPriceChanged(String newPrice)
    {
        EntrustActivity.onPriceInput(activity, newPrice);
    }

    @Override
    public void onAmountChanged(String amount) {
        activity.onAmountChanged(amount);
    }
}
