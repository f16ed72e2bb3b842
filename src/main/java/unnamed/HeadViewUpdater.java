/*
 * Runnable that fills the header fields of a quote view when run: open, previous close, high, low,
 * volume and turnover, all for one instrument. The packet is first pointed at the snapshot's code,
 * so every getter after that reads that instrument. Open, high and low are formatted with the
 * supplied DecimalFormat and colored against the snapshot's previous close. Previous close comes
 * already formatted from the snapshot.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;

import java.text.DecimalFormat;

public class HeadViewUpdater implements Runnable {

    final ColligateHeadView headView;
    final QuoteRealTimePacket realTimePacket;
    final StockQuote snapshot;
    /**
     * Used only for open, high and low. The previous close uses the snapshot's own formatted
     * string instead.
     */
    final DecimalFormat decimalFormat;

    public HeadViewUpdater(ColligateHeadView headView,
                            QuoteRealTimePacket realTimePacket,
                            StockQuote snapshot,
                            DecimalFormat decimalFormat){
        this.headView = headView;
        this.realTimePacket = realTimePacket;
        this.snapshot = snapshot;
        this.decimalFormat = decimalFormat;
    }

    @Override
    public void run() {
        Log.d("FenshiActivity", "HeadView setRealTimeData invoke");
        // Must run before any packet getter. The boolean it returns is ignored here, whereas the
        // index updaters skip a field when it is false.
        realTimePacket.setAnsCodeInfo(snapshot.getCodeInfo());
        ColligateHeadView.getOpenPrice(headView).setText(decimalFormat.format(realTimePacket.getOpenPrice()));
        // A color is set only when both the open and the previous close are positive, so a zero
        // open keeps whatever color the view already had.
        if (realTimePacket.getOpenPrice() > 0 && snapshot.getPrevClose() > 0) {
            ColligateHeadView.getOpenPrice(headView).setTextColor(QuoteColors.colorForChange(realTimePacket.getOpenPrice(), snapshot.getPrevClose()));
        }

        ColligateHeadView.getLastClose(headView).setText(snapshot.getFormattedPrevClose());
        // The previous close is the baseline the other prices are compared to, so it gets a fixed
        // color instead of one from colorForChange.
        ColligateHeadView.getLastClose(headView).setTextColor(Color.WHITE);

        ColligateHeadView.getHighestPrice(headView).setText(decimalFormat.format(realTimePacket.getMaxDealPrice()));
        if (realTimePacket.getMaxDealPrice() > 0 && snapshot.getPrevClose() > 0) {
            ColligateHeadView.getHighestPrice(headView).setTextColor(QuoteColors.colorForChange(realTimePacket.getMaxDealPrice(), snapshot.getPrevClose()));
        }
        ColligateHeadView.getLowestPrice(headView).setText(decimalFormat.format(realTimePacket.getMinDealPrice()));
        if (realTimePacket.getMinDealPrice() > 0 && snapshot.getPrevClose() > 0) {
            ColligateHeadView.getLowestPrice(headView).setTextColor(QuoteColors.colorForChange(realTimePacket.getMinDealPrice(), snapshot.getPrevClose()));
        }

        // Converts volume to lots using the default lot size, with 0 replaced by 1 so the division
        // cannot fail. The long division truncates: for example, 150050 with a lot of 100 shows
        // 1500.
        int hand = QuoteTool.getDefaultHand(realTimePacket.getCodeInfo());
        if (hand == 0) {
            hand = 1;
        }
        long totalAmount = realTimePacket.getTotalDealAmount() / hand;
        ColligateHeadView.getTotalAmount(headView).setText(LicenseUtil.formatNumberWithUnit(totalAmount + "", 2));
        ColligateHeadView.getTotalAmount(headView).setTextColor(-859136);

        // The packet computes the turnover text from the capitalization the view holds.
        ColligateHeadView.getTurnover(headView).setText(realTimePacket.getChangedHand(ColligateHeadView.getCapitalization(headView)));
        ColligateHeadView.getTurnover(headView).setTextColor(-859136);
    }
}
