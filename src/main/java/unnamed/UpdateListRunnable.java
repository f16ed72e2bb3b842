package unnamed;

/**
 * New rows for the quote list have come, or an empty answer for a list with no rows yet: the list
 * shows them.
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
