package unnamed;

import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;

/**
 * Keeps the K-line selection moving while the finger is held at an edge of the chart: one bar a
 * step, every 100 ms, until the view marks the scroll stopped.
 */
public class ScrollRunnable implements Runnable {
    final KlineView view;

    public ScrollRunnable(KlineView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (KlineView.accessScrollStopped(view)) {
            return;
        }
        KlineView.accessOnEdgeTouch(view, KlineView.accessLastTouchX(view));
        KlineView.accessMainHandler(view).postDelayed(this, 100L);
    }
}
