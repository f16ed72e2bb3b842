/*
 * Runnable that fills the slower-changing part of a stock info panel: limits, share capital,
 * earnings, float shares, book value and earnings ratio. Most values come from fields held by the
 * view; the snapshot supplies only code info and current price. Limits are stored scaled by 1000
 * and divided back before formatting. Unlike the real-time updater, it reads no packet and sets no
 * color on the limit fields.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateStockInfoView;

public class StockInfoUpdater implements Runnable {

    final ColligateStockInfoView view;
    final StockQuote snapshot;

    public StockInfoUpdater(ColligateStockInfoView view,
                            StockQuote snapshot){
        this.view = view;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        // 涨停
        ColligateStockInfoView.getDailyLimitValue(view).setText(QuoteSimpleInitPacket
                .getDecimalFormat(snapshot.getCodeInfo()).format(ColligateStockInfoView.getUpLimit(view)
                        / 1000.0F));
        // 跌停
        ColligateStockInfoView.getLimitDownValue(view).setText(QuoteSimpleInitPacket.getDecimalFormat
                (snapshot.getCodeInfo()).format
                (ColligateStockInfoView.getDownLimit(view) / 1000.0F));
        // 股本
        ColligateStockInfoView.getCapitalStockValue(view).setText(LicenseUtil
                .formatNumberWithUnit(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(ColligateStockInfoView.getTotalShares(view)), 2));
        ColligateStockInfoView.getCapitalStockValue(view).setTextColor(-859136);
        // 收益
        ColligateStockInfoView.getIncomeValue(view).setText(QuoteSimpleInitPacket.getDecimalFormat(snapshot
                .getCodeInfo()).format(ColligateStockInfoView.getEarningsPerShare(view)));
        ColligateStockInfoView.getIncomeValue(view).setTextColor(-859136);
        // 流通股
        ColligateStockInfoView.getFloatSharesValue(view).setText(LicenseUtil
                .formatNumberWithUnit(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(ColligateStockInfoView.getAShares(view)), 2));
        ColligateStockInfoView.getFloatSharesValue(view).setTextColor(-859136);
        // 净资产
        ColligateStockInfoView.getNetAssetsValue(view).setText(QuoteSimpleInitPacket.getDecimalFormat(snapshot
                .getCodeInfo()).format(ColligateStockInfoView.getBookValuePerShare(view)));
        ColligateStockInfoView.getNetAssetsValue(view).setTextColor(-859136);
        // 市盈率
        float f1 = snapshot.getPriceValue();
        float ff2 = ColligateStockInfoView.getEarningsPerShare(view);

        // Example: price 12, EPS 0.8 and quarter 3 give 12 / 0.8 = 15, then 15 * 3 / 4 = 11.25.
        float f3 = (f1 / ff2 * ColligateStockInfoView.getCurrentQuarter(view)) / 4;
        // Placeholder cases: market 0x1000 with kind 3, a zero EPS-times-quarter product, or a
        // negative ratio, such as a negative EPS with a positive price.
        if ((snapshot.getCodeInfo().getMarket() == 0x1000 && snapshot.getCodeInfo()
                .getKind() == 3)
                || 0 == ff2 * ColligateStockInfoView.getCurrentQuarter(view) || f3 < 0) {
            ColligateStockInfoView.getEarningsRatioValue(view).setTextColor(-859136);
            ColligateStockInfoView.getEarningsRatioValue(view).setText("--");
        } else {
            ColligateStockInfoView.getEarningsRatioValue(view).setText(QuoteSimpleInitPacket.getDecimalFormat
                    (snapshot.getCodeInfo()).format(f3));
            ColligateStockInfoView.getEarningsRatioValue(view).setTextColor(-859136);
        }
    }

}
