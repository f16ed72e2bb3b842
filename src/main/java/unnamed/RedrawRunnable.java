package unnamed;

import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;

/**
 * Redraws the K-line view on the thread of the handler it is posted to.
 */
public class RedrawRunnable implements Runnable {
    final KlineView view;

    public RedrawRunnable(KlineView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
