package unnamed;

/**
 * A code search found nothing: the result list is emptied.
 */
public class EmptySearchResultTask implements Runnable {
    final MarketMessageHandler handler;

    public EmptySearchResultTask(MarketMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.owner.codeAndNames = null;
        if (handler.owner.stockList != null) {
            handler.owner.stockList.setAdapter(null);
        }
    }
}
