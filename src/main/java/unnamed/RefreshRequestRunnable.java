package unnamed;

/**
 * The answer to the page's own request (not a push) has come: the loading dialog closes and the
 * list goes back to its first row.
 */
public class RefreshRequestRunnable implements Runnable {
    final HListEventHandler handler;

    public RefreshRequestRunnable(HListEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.hideProgress();
        handler.activity.listView.selectColumn(0);
    }
}
