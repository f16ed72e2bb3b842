package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;

/**
 * Sideways flings on a stock screen switch to the neighbouring page of the same stock: a fling to
 * the left opens the page on the right, a fling to the right the page on the left. A second fling
 * within a second of the last switch is ignored, as the old screen may still be closing.
 */
public class StockGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AbstractStockActivity activity;

    public StockGestureListener(AbstractStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Screens say through canSwitchStock when a swipe may leave them (not while a cursor shows).
        if (e1 == null || e2 == null || !AbstractStockActivity.canSwitchStock(activity)) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float minDistance = activity.getResources().getDisplayMetrics().widthPixels / 4f;
        if (Math.abs(dx) < minDistance || Math.abs(dx) < 2 * Math.abs(e2.getY() - e1.getY())) {
            return false;
        }
        // Each page opens the id its neighbour lookup gives; a screen outside the page ring has none.
        String pageId = dx < 0 ? activity.getLeftStockId() : activity.getRightStockId();
        long now = System.currentTimeMillis();
        if (pageId == null) {
            return false;
        }
        if (now - AbstractStockActivity.getLastActionTime() < 1000) {
            return false;
        }
        AbstractStockActivity.setLastActionTime(now);
        if (dx < 0) {
            activity.openRightPage();
        } else {
            activity.openLeftPage();
        }
        return true;
    }
}
