/*
 * Snapshots the codes held in QuoteRegistry.codeInfoMap and lets refreshSubscribedCodes update the
 * subscription from them. When that call returns true, it sends the subscribed codes, joined into
 * one string, as a request with the registry's response listener.
 */
package unnamed;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;

final class SaveCodesTask implements Runnable {
   @Override
   public void run() {
      CodeInfo[] quotelist = QuoteRegistry.codeInfoMap.keySet().toArray(new CodeInfo[0]);
      boolean hasCodes = QuoteRegistry.refreshSubscribedCodes(quotelist);
      if(hasCodes){
         String str_symbols = MarketCovertUtils.codeInfosToStr(QuoteRegistry.subscribedCodes);
         NetworkGateway.sendRequestWithListener(QuoteRegistry.requestContext, str_symbols, QuoteRegistry.responseListener);
      }
   }
}
