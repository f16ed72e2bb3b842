/*
 * Runnable that does the same row updates as the amount updater, but from a fields packet's
 * volume, and also relabels the two middle rows. The shIndexA and shIndexB rows are tried first,
 * whether or not the view has a quote. The method then returns early if there is no quote, leaving
 * the labels, the middle rows and the buy/sell volume untouched. A code type whose upper byte is
 * 0x1200 uses literal labels and the szIndex codes. One whose upper byte is 0x1100 uses resource
 * labels and shIndexC/shIndexD, which fill the same two value views.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateIndexDetailDownView;

public class IndexDetailDownUpdater implements Runnable {

    final ColligateIndexDetailDownView view;
    final QuoteFieldsPacket volumePacket;

    public IndexDetailDownUpdater(ColligateIndexDetailDownView view,
                                   QuoteFieldsPacket volumePacket){
        this.view = view;
        this.volumePacket = volumePacket;
    }


    @Override
    public void run() {
        // 股票A
        if (volumePacket.setAnsCodeInfo(view.shIndexA)) {
            // The color is applied on any match, but the text only when volume is non-zero, so a
            // zero keeps the old text.
            ColligateIndexDetailDownView.getStockADeal(view).setTextColor(-859136);

            if (volumePacket.getVolume() != 0) {
                ColligateIndexDetailDownView.getStockADeal(view).setText(LicenseUtil
                        .formatNumberWithUnit(String.valueOf(volumePacket.getVolume()), 2));
            }
        }
        // 股票B
        if (volumePacket.setAnsCodeInfo(view.shIndexB)) {
            ColligateIndexDetailDownView.getStockBDeal(view).setTextColor(-859136);

            if (volumePacket.getVolume() != 0) {
                ColligateIndexDetailDownView.getStockBDeal(view).setText(LicenseUtil
                        .formatNumberWithUnit(String.valueOf(volumePacket.getVolume()), 2));
            }
        }

        // Guards every step below, each of which dereferences the quote.
        if (ColligateIndexDetailDownView.getQuote(view) == null) {
            return;
        }
        // 深证 中小板 创业板
        if ((ColligateIndexDetailDownView.getQuote(view).getCodeInfo().getCodeType() & 0xFF00) == 0x1200) {
            // The labels are rewritten on every run because the 0x1100 branch writes different
            // text into the same two label views.
            ColligateIndexDetailDownView.getGovernmentLoanSmall(view).setText("中小板成交");
            ColligateIndexDetailDownView.getFundDealGem(view).setText("创业板成交");
            // 中小板
            if (volumePacket.setAnsCodeInfo(view.szIndexA)) {
                ColligateIndexDetailDownView.getGovernmentLoanDeal(view).setTextColor(-859136);

                if (volumePacket.getVolume() != 0) {
                    ColligateIndexDetailDownView.getGovernmentLoanDeal(view).setText(LicenseUtil
                            .formatNumberWithUnit(String.valueOf(volumePacket.getVolume()), 2));
                }
            }
            // 创业板
            if (volumePacket.setAnsCodeInfo(view.szIndexB)) {
                ColligateIndexDetailDownView.getFundDeal(view).setTextColor(-859136);

                if (volumePacket.getVolume() != 0) {
                    ColligateIndexDetailDownView.getFundDeal(view).setText(LicenseUtil
                            .formatNumberWithUnit(String.valueOf(volumePacket.getVolume()), 2));
                }
            }
        }
        // 上证 国债 基金
        if ((ColligateIndexDetailDownView.getQuote(view).getCodeInfo().getCodeType() & 0xFF00) == 0x1100) {
            // These setText calls pass resource ids, so the text is loaded from string resources
            // rather than taken from literals as in the branch above.
            ColligateIndexDetailDownView.getGovernmentLoanSmall(view).setText(R.string.goverment_loan_deal);
            ColligateIndexDetailDownView.getFundDealGem(view).setText(R.string.fund_deal);
            // 国债买卖成交
            if (volumePacket.setAnsCodeInfo(view.shIndexC)) {
                ColligateIndexDetailDownView.getGovernmentLoanDeal(view).setTextColor(-859136);

                if (volumePacket.getVolume() != 0) {
                    ColligateIndexDetailDownView.getGovernmentLoanDeal(view).setText(LicenseUtil
                            .formatNumberWithUnit(String.valueOf(volumePacket.getVolume()), 2));
                }
            }
            // 基金成交
            if (volumePacket.setAnsCodeInfo(view.shIndexD)) {
                ColligateIndexDetailDownView.getFundDeal(view).setTextColor(-859136);

                if (volumePacket.getVolume() != 0) {
                    ColligateIndexDetailDownView.getFundDeal(view).setText(LicenseUtil
                            .formatNumberWithUnit(String.valueOf(volumePacket.getVolume()), 2));
                }
            }
        }
        // 买入量、卖出量
        if (volumePacket.setAnsCodeInfo(ColligateIndexDetailDownView.getQuote(view).getCodeInfo())) {
            // Here buy and sell counts are numeric and go through String.valueOf before unit
            // formatting. The packet is re-pointed at the quote's own code after the board rows
            // used other codes.
            ColligateIndexDetailDownView.getBuyVolume(view).setText(LicenseUtil.formatNumberWithUnit(String.valueOf(volumePacket.getBuyCount()), 2));
            ColligateIndexDetailDownView.getBuyVolume(view).setTextColor(-59625);

            ColligateIndexDetailDownView.getSellVolume(view).setText(LicenseUtil.formatNumberWithUnit(String.valueOf(volumePacket.getSellCount()), 2));
            ColligateIndexDetailDownView.getSellVolume(view).setTextColor(-15212288);
        }

    }
}
