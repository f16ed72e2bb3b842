package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;

/**
 * Touches on the tick list also go to the screen's gesture detector, so a sideways swipe over
 * the list switches pages like anywhere else on the screen; the list keeps its own handling.
 */
public class ChartTouchListener implements View.OnTouchListener {
    final ChengjiaomingxiActivity activity;

    public ChartTouchListener(ChengjiaomingxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return ChengjiaomingxiActivity.getGestureDetector(activity) != null
                && ChengjiaomingxiActivity.getGestureDetector(activity).onTouchEvent(event);
    }
}
