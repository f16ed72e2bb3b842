package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiFivePriceView;

/**
 * Adds up the horizontal drag of a gesture, which the view reads on release to tell a swipe.
 */
public class FivePriceGestureListener extends GestureDetector.SimpleOnGestureListener {

    final TradeFenshiFivePriceView view;

    public FivePriceGestureListener(TradeFenshiFivePriceView view) {
        this.view = view;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        TradeFenshiFivePriceView.setDragOffset(view,
                TradeFenshiFivePriceView.getDragOffset(view) + (int) Math.abs(distanceX));
        return true;
    }
}
