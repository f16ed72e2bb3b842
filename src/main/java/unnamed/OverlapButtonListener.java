package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.trend.FenshiMainView;

/**
 * The overlay button of the time-sharing chart opens the choice of index to draw over it.
 */
public class OverlapButtonListener implements View.OnClickListener {
    final FenshiMainView view;

    public OverlapButtonListener(FenshiMainView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        FenshiMainView.showOverlayPopup(view, v);
    }
}
