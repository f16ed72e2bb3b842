package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;

/**
 * Zoom buttons of the K-line chart: id 0 (zoom out) narrows the bars so more days show, id 1
 * (zoom in) widens them.
 */
public class ZoomClickHandler implements View.OnClickListener {
    final KlineView view;

    public ZoomClickHandler(KlineView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The view's key steps: 20 (down) narrows the bars, 19 (up) widens them.
        KlineView.accessHandleKeyCode(view, v.getId() == 0 ? 20 : 19);
        view.postRedraw();
    }
}
