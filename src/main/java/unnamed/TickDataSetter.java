/*
 * Rebuilds the rows of the tick-detail view from a tick data set, run as a Runnable. It empties
 * the row list, takes the reference price from the previous close, and walks each tick. A TickItem
 * is added for any tick with at least one full lot and a positive price. The price color compares
 * the tick with the buy and sell prices of the last tick that had volume, which are stored back in
 * the view. The deal color compares the tick with the reference price.
 */
package unnamed;

import android.util.Log;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTickInterface;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiView;

public class TickDataSetter
        implements Runnable {
    final ChengjiaomingxiView view;
    final QuoteTickInterface tickData;
    final CodeInfo codeInfo;
    final boolean isInitial;

    public TickDataSetter(ChengjiaomingxiView view, QuoteTickInterface data, CodeInfo code, boolean isInitial) {
        this.view = view;
        this.tickData = data;
        this.codeInfo = code;
        this.isInitial = isInitial;
    }

    public void run() {
        // True means the first tick has no earlier tick in this pass to compare against.
        boolean backRow = true;

        Log.d("ChengjiaomingxiView", "setTickData invoke");
        if ((this.tickData != null) && (this.codeInfo != null)) {
            // Removing the list from itself empties it.
            ChengjiaomingxiView.getRows(view).removeAll(ChengjiaomingxiView.getRows(view));
            this.tickData.setAnsCodeInfo(this.codeInfo);
            ChengjiaomingxiView.setReferencePrice(view, ChengjiaomingxiView.getStockInfoOf(view).getPrevClose());
            view.setStockInfo(ChengjiaomingxiView.getStockInfoOf(view));

            Log.d("ChengjiaomingxiView", "dataSize=" + this.tickData.getDataSize());

            // With at least a screen of ticks, backRow is cleared, so even the first tick uses the
            // stored buy and sell prices. The else branch is reached only when the size is below
            // the visible row count, so setPreviousIndex runs then whether or not isInitial is
            // set.
            if (this.tickData.getDataSize() >= ChengjiaomingxiView.getVisibleRowCount(view)) {
                backRow = false;
            } else if ((true == this.isInitial) || (this.tickData.getDataSize() < ChengjiaomingxiView.getVisibleRowCount(view))) {
                this.tickData.setPreviousIndex();
            }
            int hand = QuoteTool.getDefaultHand(this.codeInfo);
            String volume = null;
            String price = null;
            int priceColor;

            while (this.tickData.hasNext()) {
                this.tickData.next();
                // Volume is divided by the lot size from QuoteTool. With a lot of 100, a volume of
                // 250 gives 2 and a row, while 50 gives 0 and no row.
                if (this.tickData.getVolume() / hand > 0L && this.tickData.getPrice() > 0.0F) {
                    volume = LicenseUtil.formatNumberWithUnit(String.valueOf((int) (this.tickData.getVolume() / hand)), 0);
                    // -59625 is red (buy side), -15212288 is green (sell side)
                    if (backRow) {
                        priceColor = ChengjiaomingxiView.chooseColorFor(view, this.tickData.getPrice(), this.tickData.getSellPrice());
                    }
                    else if (ChengjiaomingxiView.getLastSellPrice(view) == 0.0f) {
                        priceColor = -15212288;
                    }
                    else if (ChengjiaomingxiView.getLastPrice(view) == 0.0) {
                        priceColor = -59625;
                    }
                    else if (this.tickData.getPrice() >= ChengjiaomingxiView.getLastSellPrice(view)) {
                        priceColor = -59625;
                    }
                    else if (this.tickData.getPrice() <= ChengjiaomingxiView.getLastPrice(view)) {
                        priceColor = -15212288;
                    }
                    else {
                        priceColor = ChengjiaomingxiView.chooseColorFor(view, this.tickData.getPrice(), this.tickData.getSellPrice());
                    }
                    int dealColor = QuoteColors.colorForChange(this.tickData.getPrice(), ChengjiaomingxiView.getReferencePrice(view));
                                        
                    price = QuoteSimpleInitPacket.getDecimalFormat(this.codeInfo).format(this.tickData.getPrice());
                    TickItem item = new TickItem(view.minuteOfDay(this.tickData.getMinutes()), price, volume, priceColor, dealColor);
                    ChengjiaomingxiView.getRows(view).add(item);
                }
                // The stored prices update for any tick with volume, even one skipped above for
                // being under one lot. lastPrice receives the buy price.
                if (this.tickData.getVolume() > 0L) {
                    ChengjiaomingxiView.setLastPrice(view, this.tickData.getBuyPrice());
                    ChengjiaomingxiView.setLastSellPrice(view, this.tickData.getSellPrice());
                }
                // After the first tick, backRow stays false for the rest of the loop.
                backRow = false;
            }

            // An initial load passes the full row count to loadRows; a later load goes through
            // trimRows instead.
            if (this.isInitial) {
                ChengjiaomingxiView.loadRows(view, ChengjiaomingxiView.getRows(view).size());
            } else {
                ChengjiaomingxiView.trimRows(view);
            }

            Log.d("ChengjiaomingxiView", "mingXiList=" + ChengjiaomingxiView.getRows(view).size());
        } else {
            Log.d("ChengjiaomingxiView", "setTickData invoke null");
        }
    }
}
