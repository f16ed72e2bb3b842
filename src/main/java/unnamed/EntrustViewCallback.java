/*
 * Adapts entrust view events to the entrust activity: clearing calls resetStock with false,
 * messages appear as short toasts, a chosen quote becomes the stock info, and price and amount
 * edits go to the activity's input handlers.
 */
package unnamed;

import android.widget.Toast;

import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

public class EntrustViewCallback implements EntrustViewCallback2{

    final EntrustActivity activity;

    public EntrustViewCallback(EntrustActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClear() {
        EntrustActivity.resetStock(activity, false);
    }

    @Override
    public void onMessage(String paramString)
    {
        Toast.makeText(activity, paramString, Toast.LENGTH_SHORT).show();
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
