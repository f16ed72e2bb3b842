package unnamed;

/**
 * Shows a quote list's new rows; for the reply to the list's own request (not a push) the list
 * also goes back to its first row.
 */
public class PageRefreshRunnable implements Runnable {
    final SortResultHandler handler;
    final int eventId;

    public PageRefreshRunnable(SortResultHandler handler, int eventId) {
        this.handler = handler;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        handler.list.getAdapter().notifyDataSetChanged();
        if (eventId == handler.list.requestId) {
            handler.list.selectColumn(0);
        }
    }
}
