package unnamed;

/**
 * An empty answer for a quote list that had no rows yet: the list shows it empty.
 */
public class ClearListRunnable implements Runnable {
    final HListEventHandler handler;

    public ClearListRunnable(HListEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.adapter.notifyDataSetChanged();
    }
}
