package unnamed;

import com.wellebex.winner.application.hsactivity.quote.hk.AHView;

/**
 * Hands the rows that AHView built to its adapter, on the UI thread.
 */
public class AHListRefresher implements Runnable {
    final AHView view;

    public AHListRefresher(AHView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.adapter.setItems(AHView.getItemList(view));
    }
}
