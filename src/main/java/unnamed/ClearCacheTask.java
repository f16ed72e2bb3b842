/*
 * Drops the subscribed quote codes and calls subscribeAllQuotes with null, but only when some
 * codes were subscribed.
 */
package unnamed;

final class ClearCacheTask implements Runnable {
   @Override
   public void run() {
      boolean haveSymbols = (QuoteRegistry.subscribedCodes != null && QuoteRegistry.subscribedCodes.length != 0);
      if(haveSymbols){
         QuoteRegistry.subscribedCodes = null;
         TradeQuoteRequests.subscribeAllQuotes(null);
      }
   }
}
