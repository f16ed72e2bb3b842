package unnamed;

import com.wellebex.winner.application.hsactivity.trade.items.LinkageViewGroup;

/**
 * Drops the selection of an ETF linkage group's listener, on the UI thread.
 */
public class ListenerRunnable implements Runnable {

    final LinkageViewGroup group;
    final CashEtfListener listener;

    public ListenerRunnable(LinkageViewGroup group, CashEtfListener listener) {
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
