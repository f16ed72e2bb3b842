package unnamed;

/**
 * Shows the rows of a code search in the soft keyboard's result list.
 */
public class ShowSearchResultTask implements Runnable {
    final MarketMessageHandler handler;
    final SearchResultAdapter adapter;

    public ShowSearchResultTask(MarketMessageHandler handler, SearchResultAdapter adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (handler.owner.stockList != null) {
            handler.owner.stockList.setAdapter(adapter);
        }
    }
}
