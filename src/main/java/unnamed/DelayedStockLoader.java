package unnamed;

import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;

/**
 * The first quote request of the combined screen, run 200 ms after the screen resumed so its
 * views are laid out; from then on the screen requests at once.
 */
public class DelayedStockLoader implements Runnable {
    final ColligateActivity activity;

    public DelayedStockLoader(ColligateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ColligateActivity.setReady(activity, false);
        ColligateActivity.requestQuote(activity);
    }
}
