package unnamed;

import android.widget.Toast;

import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginXQHQActivity;

/**
 * Entrust form callbacks of 现券还券. The form has no price, so choosing a stock at once asks for
 * the returnable amount (through the price-input path, which sends the amount query); the other
 * callbacks go to the screen as on the other entrust screens.
 */
public class MarginXQHQListener implements EntrustViewCallback2 {
    final MarginXQHQActivity activity;

    public MarginXQHQListener(MarginXQHQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeSelected(StockQuote quote) {
        EntrustActivity.setStockInfo(this.activity, quote);
        if (quote != null) {
            EntrustActivity.onPriceInput(this.activity, "1");
        }
    }

    @Override
    public void onMessage(String message) {
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClear() {
        EntrustActivity.resetStock(this.activity, false);
    }

    @Override
    public void onPriceChanged(String price) {
        EntrustActivity.onPriceInput(this.activity, price);
    }

    @Override
    public void onAmountChanged(String amount) {
        this.activity.onAmountChanged(amount);
    }
}
