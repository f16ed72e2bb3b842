package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiChiCangView;

/**
 * A horizontal fling switches panes: to the right shows the intraday chart, to the left the
 * holdings list.
 */
public class FenshiGestureListener extends GestureDetector.SimpleOnGestureListener {

    final TradeFenshiChiCangView view;

    public FenshiGestureListener(TradeFenshiChiCangView view) {
        this.view = view;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityX) <= Math.abs(velocityY)) {
            return false;
        }
        if (velocityX > 0) {
            TradeFenshiChiCangView.showFenshiTab(view);
        } else {
            TradeFenshiChiCangView.showChiCangTab(view);
        }
        return true;
    }
}
