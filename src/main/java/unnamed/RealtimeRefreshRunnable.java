package unnamed;

import com.wellebex.winner.application.hsactivity.quote.stockblock.BaseHList;

/**
 * Redraws the rows of a quote list after pushed prices went into its adapter.
 */
public class RealtimeRefreshRunnable implements Runnable {
    final BaseHList list;

    public RealtimeRefreshRunnable(BaseHList list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.getAdapter().notifyDataSetChanged();
    }
}
