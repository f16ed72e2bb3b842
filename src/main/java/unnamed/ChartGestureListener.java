package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiView;

/**
 * Vertical flings over the grouped tick list page it: an upward fling goes to the next page when
 * more rows exist, a downward fling back to the previous page.
 */
public class ChartGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ChengjiaomingxiView view;

    public ChartGestureListener(ChengjiaomingxiView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dy = e2.getY() - e1.getY();
        if (Math.abs(dy) < view.getRowHeight() || Math.abs(dy) < Math.abs(e2.getX() - e1.getX())) {
            return false;
        }
        if (dy < 0) {
            if (!ChengjiaomingxiView.hasMoreData(view)) {
                LicenseUtil.showToast("已经是最后一页了");
                return true;
            }
            view.notifyLast();
        } else {
            view.removeLastEntry();
        }
        return true;
    }
}
