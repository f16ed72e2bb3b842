package unnamed;

import com.wellebex.winner.application.hsactivity.trade.items.OfflineLinkageViewGroup;

/**
 * Drops the selection of an ETF linkage group's listener, on the UI thread.
 */
public class ListenerRunnable implements Runnable {

    final OfflineLinkageViewGroup group;
    final CashEtfListener listener;

    public ListenerRunnable(OfflineLinkageViewGroup group, CashEtfListener listener) {
        this.group = group;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.reset();
        }
    }
}
