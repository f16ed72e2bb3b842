package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiChiCangView;

/**
 * Routes touches on a pane (the chart, the position list and its layout) through the view's
 * gesture handling.
 */
public class FenshiTouchListener implements View.OnTouchListener {

    final TradeFenshiChiCangView view;

    public FenshiTouchListener(TradeFenshiChiCangView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return view.handleTouch(v, event);
    }
}
