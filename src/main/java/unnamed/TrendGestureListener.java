package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellebex.winner.application.hsactivity.quote.trend.FenshiView;

/**
 * Touch on the time-sharing chart: a tap in the chart shows the cross cursor at that minute, a
 * tap on the cursor hides it, and dragging with the cursor shown moves it.
 */
public class TrendGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FenshiView view;

    public TrendGestureListener(FenshiView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        FenshiView.setDragStartX(view, (int) e.getX());
        FenshiView.setDragStartY(view, (int) e.getY());
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!FenshiView.isInsideChartOf(view, e.getX(), e.getY())) {
            return false;
        }
        if (view.isFocusActive() && view.isNearFocus(e.getX(), e.getY())) {
            view.focusIndex = 0;
        } else {
            view.focusIndex = view.indexAtX(e.getX());
        }
        view.invalidate();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!view.isFocusActive()) {
            return false;
        }
        FenshiView.setDragCurrentX(view, (int) e2.getX());
        FenshiView.setDragCurrentY(view, (int) e2.getY());
        int index = view.indexAtX(e2.getX());
        if (index > 0) {
            view.focusIndex = index;
            view.invalidate();
        }
        return true;
    }
}
