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
        activity.resetStock(false);
    }

    @Override
    public void onMessage(String paramString)
    {
        activity.onPriceChanged(paramString);
    }

    @Override
    public void onCodeSelected(StockQuote paramStockQuote) {
        activity.setStockInfo(paramStockQuote);
    }

    @Override
    public void onPriceChanged(String newPrice)
    {
        activity.onPriceInput(newPrice);
    }

    @Override
    public void onAmountChanged(String amount) {
        activity.onAmountChanged(amount);
    }
}
