/*
 * Runnable that fills an index detail panel: rising, flat and falling counts, traded money, change
 * and change percent, volume, amplitude, and order ratio and difference. The change color is
 * computed once from the snapshot's price against its previous close and reused for both change
 * fields. The order ratio and difference share a color computed from the packet. The packet is
 * pointed at the snapshot's code before any of its getters are read.
 */
package unnamed;

import android.graphics.Color;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateIndexDetailRightView;

import java.math.BigDecimal;

public class IndexDetailRightUpdater implements Runnable {

    final ColligateIndexDetailRightView view;
    final StockQuote snapshot;
    final QuoteRealTimePacket realTimePacket;

    public IndexDetailRightUpdater(ColligateIndexDetailRightView view,
                                    StockQuote snapshot,
                                    QuoteRealTimePacket realTimePacket){
        this.view = view;
        this.snapshot = snapshot;
        this.realTimePacket = realTimePacket;
    }

    @Override
    public void run() {
        // Depends only on the snapshot, so it can be computed before the packet is re-pointed.
        int color = QuoteColors.colorForChange(snapshot.getPriceValue(), snapshot.getPrevClose());

        realTimePacket.setAnsCodeInfo(snapshot.getCodeInfo());
        // 上升
        ColligateIndexDetailRightView.getRiseCount(view).setText(String.valueOf(realTimePacket.getRiseCount()));
        ColligateIndexDetailRightView.getRiseCount(view).setTextColor(-59625);
        // 持平
        int total = realTimePacket.getTotalStockCount2() - realTimePacket.getRiseCount() - realTimePacket.getFallCount();
        if (total > 0) {
            ColligateIndexDetailRightView.getFlatCount(view).setText(String.valueOf(total));
        } else {
            total = realTimePacket.getTotalStockCount() - realTimePacket.getRiseCount() - realTimePacket.getFallCount();
            if (total > 0) {
                ColligateIndexDetailRightView.getFlatCount(view).setText(String.valueOf(total));
            } else {
                ColligateIndexDetailRightView.getFlatCount(view).setText("0");
            }
        }
        ColligateIndexDetailRightView.getFlatCount(view).setTextColor(Color.WHITE);
        // 下跌
        ColligateIndexDetailRightView.getFallCount(view).setText(String.valueOf(realTimePacket.getFallCount()));
        ColligateIndexDetailRightView.getFallCount(view).setTextColor(-15212288);

        // tempInt is reused: first as the money multiplier, later as the lot size for volume.
        CodeInfo codeInfo = snapshot.getCodeInfo();
        int tempInt;
        // 市场0x1000下的指数,成交额要乘以100
        if (codeInfo.getKind() == 0 && codeInfo.getMarket() == 0x1000) {
            tempInt = 100;
        } else {
            tempInt = 1;
        }
        // 成交额
        ColligateIndexDetailRightView.getDealAmount(view).setText(LicenseUtil.formatNumberWithUnit(tempInt * realTimePacket
                .getTotalAmountOfMoney() + "", 2));
        ColligateIndexDetailRightView.getDealAmount(view).setTextColor(-859136);
        // 涨跌额
        ColligateIndexDetailRightView.getPriceChange(view).setText(snapshot.getFormattedChange());
        ColligateIndexDetailRightView.getPriceChange(view).setTextColor(color);
        // 涨跌幅
        ColligateIndexDetailRightView.getChangePercent(view).setText(snapshot.getChangePercent());
        ColligateIndexDetailRightView.getChangePercent(view).setTextColor(color);
        // 成交量
        tempInt = QuoteTool.getDefaultHand(realTimePacket.getCodeInfo());
        // A zero lot size becomes 1 so the division below cannot divide by zero.
        tempInt = (tempInt == 0 ? 1 : tempInt);

        // Float division keeps fractional lots, for example 12345 / 100 = 123.45. The BigDecimal
        // holds the float's exact binary value, and its string stays in plain digits, whereas a
        // float's own string switches to exponent form from 10^7 upward.
        float value = (float) realTimePacket.getTotalDealAmount() / tempInt;
        BigDecimal bignum = new BigDecimal(value);
        ColligateIndexDetailRightView.getTotalAmount(view).setText(LicenseUtil.formatNumberWithUnit(String.valueOf(bignum), 2));
        ColligateIndexDetailRightView.getTotalAmount(view).setTextColor(-859136);
        // 振幅
        ColligateIndexDetailRightView.getAmplitude(view).setText(realTimePacket.getZhenFu(snapshot.getPrevClose()) + "%");
        ColligateIndexDetailRightView.getAmplitude(view).setTextColor(-59625);
        // 委比
        ColligateIndexDetailRightView.getOrderRatio(view).setText(realTimePacket.getWeiBi());
        // The ratio and the difference use the same packet-based color, so they always match.
        ColligateIndexDetailRightView.getOrderRatio(view).setTextColor(QuoteColors.colorForOrderBookPacket(realTimePacket));
        // 委差
        ColligateIndexDetailRightView.getDifference(view).setText(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(realTimePacket.getWeiCha()));
        ColligateIndexDetailRightView.getDifference(view).setTextColor(QuoteColors.colorForOrderBookPacket(realTimePacket));
    }
}
