package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.trend.FenshiMainView;

/**
 * For an index, the time-sharing chart offers no index overlay: the overlay button is hidden.
 */
public class IndexRefreshRunnable implements Runnable {
    final FenshiMainView view;

    public IndexRefreshRunnable(FenshiMainView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (FenshiMainView.getOverlapButton(view) != null) {
            FenshiMainView.getOverlapButton(view).setVisibility(View.GONE);
        }
    }
}
