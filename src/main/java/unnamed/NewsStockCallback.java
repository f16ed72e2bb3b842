/*
 * Receives the stock list loaded by stockList and stores its items, codes and request id on the
 * owning HomeNewsModule, then updates the module's QuoteRegistry entry and redraws.
 */
package unnamed;

import com.wellebex.armo.quote.CodeInfo;

import java.util.ArrayList;
import java.util.List;

class NewsStockCallback implements StockListCallback {
    final HomeNewsModule owner;

    NewsStockCallback(HomeNewsModule paramHomeNewsModule) {
        this.owner = paramHomeNewsModule;
    }

    @Override
    public void onStocksLoaded(List<StockQuote> stockItems, ArrayList<CodeInfo> stockCodes, int requestId) {
        owner.stockItems = stockItems;
        owner.stockCodes = stockCodes;
        QuoteRegistry.update(owner);
        owner.requestEventId = requestId;
        owner.refreshViews();
    }
}
