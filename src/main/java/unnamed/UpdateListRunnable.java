package unnamed;

/**
 * New rows for the quote list have come: the list shows them.
 */
public class UpdateListRunnable implements Runnable {
    final HListEventHandler handler;

    public UpdateListRunnable(HListEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.adapter.notifyDataSetChanged();
    }
}
