/*
 * Feeds successful network replies into AHView. For function 219, an exchange value that is
 * non-empty and parses as a number is stored in AHActivity.refreshInterval, and a task holding the
 * packet is posted back to this handler. For a function 5005 reply that matches the view's last
 * result id, or has id 0, the view's aPrices and hPrices are refilled in step. The loading flag is
 * set by comparing the record count with the page size, and the view rebuilds its items before the
 * hosting activity hides its progress.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsMoneyExchangeQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleAHPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.AHActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.AHView;

import java.util.ArrayList;

public class AHViewHandler extends Handler {
    final AHView view;

    public AHViewHandler(AHView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj == null || !(msg.obj instanceof INetworkEvent))
            return;

        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event.getReturnCode() != 0) return;

        switch (event.getFunctionId()) {
            case 219:
                MacsMoneyExchangeQuery packet = new MacsMoneyExchangeQuery(
                        event.getMessageBody());
                String exchangeRate = packet.getExchange();
                // An empty value is skipped. A value that fails to parse is only logged, and
                // because the post follows the parse inside the try, no task is posted for it.
                if (exchangeRate.length() > 0) {
                    try {
                        AHActivity.refreshInterval = Double.parseDouble(exchangeRate);
                        // post queues the task on this handler's own thread, so it runs after
                        // handleMessage returns.
                        this.post(new ExchangeRatePostTask(this, packet));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                break;

            case 5005:
                if ((AHView.getLastResult(this.view) == event
                        .getEventId()) || (event
                        .getEventId() == 0)) {
                    QuoteSimpleAHPacket qap = new QuoteSimpleAHPacket(
                            event.getMessageBody());
                    qap.setPreviousIndex();
                    if (this.view.aPrices == null)
                        this.view.aPrices = new ArrayList<StockQuote>();
                    else if (this.view.aPrices.size() > 0)
                        this.view.aPrices.clear();

                    if (this.view.hPrices == null)
                        this.view.hPrices = new ArrayList<StockQuote>();
                    else if (this.view.hPrices.size() > 0)
                        this.view.hPrices.clear();
                    // A reply with more records than a page turns loading on: with a page size of
                    // 20, 21 records set it and 20 clear it.
                    if (qap.getDataSize() > AHView
                            .getPageSize(this.view)) {
                        AHView.setLoading(this.view, true);
                    } else {
                        AHView.setLoading(this.view, false);
                    }
                    // the price unit carries over from the previous item when no type is found
                    short priceUnit = 1;
                    // While loading, the loop stops before the final record: with 21 records c
                    // runs from 0 to 19, so 20 rows are built and the 21st is never read.
                    // Otherwise the loop reads until hasNext is false.
                    for (int c = 0; qap.hasNext() && (!(AHView
                            .isLoading(this.view)) || c != qap
                            .getDataSize() - 1); ++c) {

                        qap.next();

                        StockQuote aItem = new StockQuote();
                        aItem.setCodeInfo(qap.getCodeInfoA());
                        SimpleSecuType type = QuoteSimpleInitPacket
                                .getInstance().getSecuType(aItem.getCodeType());
                        if (type != null)
                            priceUnit = type.priceUnit;
                        // The raw price becomes a float before the division, so 1234 with a unit
                        // of 100 gives 12.34.
                        aItem.setPrice(Float.valueOf(qap.getNewPriceA())
                                .floatValue() / priceUnit);
                        aItem.setName(qap.getCodeNameA());

                        StockQuote hItem = new StockQuote();
                        hItem.setCodeInfo(qap.getCodeInfoH());
                        type = QuoteSimpleInitPacket.getInstance().getSecuType(
                                hItem.getCodeType());
                        if (type != null)
                            priceUnit = type.priceUnit;
                        hItem.setPrice(Float.valueOf(qap.getNewPriceH())
                                .floatValue() / priceUnit);
                        hItem.setName(qap.getCodeNameH());

                        // Adding both items together keeps the two lists the same length and
                        // index-aligned.
                        this.view.aPrices.add(aItem);
                        this.view.hPrices.add(hItem);
                    }

                    // The context is cast to AbstractActivity, so this view must be hosted by one
                    // or the cast throws.
                    this.view.buildItems();
                    ((AbstractActivity) this.view.getContext()).hideProgress();
                }

                break;
        }
    }
}
