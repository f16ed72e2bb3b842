/*
 * Runnable that refreshes a stock info panel from a real-time packet plus values the view already
 * holds: five-day volume, earnings per share, quarter, price limits, share counts and book value.
 * The packet is pointed at the snapshot's code first. A lot size derived from it scales current
 * volume and, for non-zero kinds, outside and inside volume. Prices and ratios use the number
 * format chosen for the packet's code info. The earnings ratio and the limits fall back to
 * placeholders for certain market and kind values.
 */
package unnamed;

import android.graphics.Color;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateStockInfoView;

public class StockInfoRealtimeUpdater implements Runnable {

    final ColligateStockInfoView view;
    final QuoteRealTimePacket realTimePacket;
    final StockQuote snapshot;

    public StockInfoRealtimeUpdater(ColligateStockInfoView view,
                                     QuoteRealTimePacket realTimePacket,
                                     StockQuote snapshot) {
        this.view = view;
        this.realTimePacket = realTimePacket;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        realTimePacket.setAnsCodeInfo(snapshot.getCodeInfo());
        // 委比
        ColligateStockInfoView.getOrderRateValue(view).setText(realTimePacket.getWeiBi());
        ColligateStockInfoView.getOrderRateValue(view).setTextColor(QuoteColors
                .colorForOrderBookPacket(realTimePacket));
        // 委差
        ColligateStockInfoView.getDeviationValue(view).setText(QuoteSimpleInitPacket.DECIMALFORMAT_0
                .format(realTimePacket.getWeiCha()));
        ColligateStockInfoView.getDeviationValue(view).setTextColor(QuoteColors.colorForOrderBookPacket
                (realTimePacket));

        // Lot size: values of 1 or less become 1, and market 0x2000 forces 1 regardless. For
        // example, a per-hand amount of 100 gives 1 in market 0x2000 and 100 elsewhere. Current
        // volume is divided by this value before it is formatted.
        int perHand = realTimePacket.getPerHandAmount();
        if (perHand <= 1) {
            perHand = 1;
        }
        perHand = realTimePacket.getCodeInfo().getMarket() == 0x2000 ? 1 : perHand;
        // 现手
        ColligateStockInfoView.getCurrentAmountValue(view).setText(LicenseUtil.formatNumberWithUnit(QuoteSimpleInitPacket
                .getDecimalFormat(realTimePacket.getCodeInfo()).format(realTimePacket.getCurrent()
                        / perHand), 2));
        ColligateStockInfoView.getCurrentAmountValue(view).setTextColor(Color.YELLOW);
        // 量比
        ColligateStockInfoView.getVolumeRateValue(view).setText(realTimePacket.getLiangBi
                (ColligateStockInfoView.getFiveDayVolume(view)));
        ColligateStockInfoView.getVolumeRateValue(view).setTextColor(Color.YELLOW);
        // 市盈率
        if ((realTimePacket.getCodeInfo().getMarket() == 0x1000 && realTimePacket.getCodeInfo()
                .getKind() == 3)
                || 0 == ColligateStockInfoView.getEarningsPerShare(view) * ColligateStockInfoView.getCurrentQuarter(view)) {
            // The placeholder is shown for market 0x1000 with kind 3, or when earnings per share
            // times quarter is zero. The second case also keeps the else branch from dividing by a
            // zero earnings value.
            ColligateStockInfoView.getEarningsRatioValue(view).setTextColor(-859136);
            ColligateStockInfoView.getEarningsRatioValue(view).setText("--");
        } else {
            // The ratio is price / EPS * quarter / 4. For example, price 20, EPS 0.5 and quarter 2
            // give 40 * 2 / 4 = 20.
            ColligateStockInfoView.getEarningsRatioValue(view).setText(QuoteSimpleInitPacket.getDecimalFormat
                    (realTimePacket.getCodeInfo()).format(((realTimePacket.getNewPrice() / ColligateStockInfoView.getEarningsPerShare(view))
                    * ColligateStockInfoView.getCurrentQuarter(view)) / 4));
            ColligateStockInfoView.getEarningsRatioValue(view).setTextColor(-859136);
        }
        // 振幅
        ColligateStockInfoView.getAmplitudeValue(view).setText(LicenseUtil.formatNumberWithUnit(realTimePacket.getZhenFu
                (snapshot.getPrevClose()), 2) + "%");
        ColligateStockInfoView.getAmplitudeValue(view).setTextColor(-59625);
        // 涨停和跌停
        if (realTimePacket.getCodeInfo().getKind() == 3) {
            // Kind 3 shows the no-data string for both limits. Other kinds divide the stored
            // limits by 1000, so 11000 is shown as 11 in the code's number format.
            ColligateStockInfoView.getDailyLimitValue(view).setText(view.getResources().getString(R.string.no_data));
            ColligateStockInfoView.getLimitDownValue(view).setText(view.getResources().getString(R.string.no_data));
        } else {
            ColligateStockInfoView.getDailyLimitValue(view).setText(QuoteSimpleInitPacket.getDecimalFormat
                    (realTimePacket.getCodeInfo()).format(ColligateStockInfoView.getUpLimit(view) / 1000.0F));
            ColligateStockInfoView.getLimitDownValue(view).setText(QuoteSimpleInitPacket.getDecimalFormat
                    (realTimePacket.getCodeInfo()).format
                    (ColligateStockInfoView.getDownLimit(view) / 1000.0F));
        }
        // Colors are applied in both cases, so placeholder text also gets the up and down colors.
        ColligateStockInfoView.getDailyLimitValue(view).setTextColor(-59625);
        ColligateStockInfoView.getLimitDownValue(view).setTextColor(-15212288);
        // 外盘
        int tempInt = 1;
        // The divisor is 1 for kind 0 and the lot size for any other kind. Float division keeps
        // fractions: 2550 outside volume with a lot of 100 shows 25.5.
        if (snapshot.getCodeInfo().getKind() == 0) {
            tempInt = 1;
        } else {
            tempInt = perHand;
        }
        ColligateStockInfoView.getOuterPlateValue(view).setText(LicenseUtil.formatNumberWithUnit((((float) realTimePacket.getOutside()) / tempInt) + "", 2));
        ColligateStockInfoView.getOuterPlateValue(view).setTextColor(-59625);
        // 内盘
        ColligateStockInfoView.getTurnoverValue(view).setText(LicenseUtil.formatNumberWithUnit((((float) realTimePacket.getInside()) / tempInt) + "", 2));
        ColligateStockInfoView.getTurnoverValue(view).setTextColor(-15212288);
        // 股本
        String captialStock = LicenseUtil.formatNumberWithUnit(QuoteSimpleInitPacket.DECIMALFORMAT_0
                .format(ColligateStockInfoView.getTotalShares(view)), 2);
        // Share counts pass through DECIMALFORMAT_0 before unit formatting, so
        // formatNumberWithUnit receives that string rather than a raw float.
        ColligateStockInfoView.getCapitalStockValue(view).setText(captialStock);
        ColligateStockInfoView.getCapitalStockValue(view).setTextColor(-859136);
        // 流通股
        String flowStock = LicenseUtil.formatNumberWithUnit(QuoteSimpleInitPacket.DECIMALFORMAT_0
                .format(ColligateStockInfoView.getAShares(view)), 2);
        ColligateStockInfoView.getFloatSharesValue(view).setText(flowStock);
        ColligateStockInfoView.getFloatSharesValue(view).setTextColor(-859136);
        // 收益
        ColligateStockInfoView.getIncomeValue(view).setText(QuoteSimpleInitPacket.getDecimalFormat(realTimePacket
                .getCodeInfo()).format(ColligateStockInfoView.getEarningsPerShare(view)));
        ColligateStockInfoView.getIncomeValue(view).setTextColor(-859136);
        // 净资产
        String netAsset = QuoteSimpleInitPacket.getDecimalFormat(realTimePacket.getCodeInfo())
                .format(ColligateStockInfoView.getBookValuePerShare(view));
        // Book value per share uses the code-specific format, the same as earnings per share
        // above.
        ColligateStockInfoView.getNetAssetsValue(view).setText(netAsset);
        ColligateStockInfoView.getNetAssetsValue(view).setTextColor(-859136);

    }
}
