package unnamed;

import com.wellebex.winner.application.hsactivity.trade.items.LinkageViewGroup;

/**
 * Drops the selection of a linkage group's listener, on the UI thread.
 */
public class CallbackRunnable implements Runnable {

    final LinkageViewGroup group;
    final EtfSelectionListener callback;

    public CallbackRunnable(LinkageViewGroup group, EtfSelectionListener callback) {
        this.group = group;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.reset();
        }
    }
}
