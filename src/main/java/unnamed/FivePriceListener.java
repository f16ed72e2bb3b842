package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

/**
 * A tapped bid or ask price of the five-price panel becomes the order price.
 */
public class FivePriceListener implements FivePriceData {

    final EntrustActivity activity;

    public FivePriceListener(EntrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceSelected(String price, int state) {
        // "--" marks an empty level.
        if ("--".equals(price)) {
            return;
        }
        activity.entrustView.setPrice(price);
    }
}
