/*
 * Runnable that writes per-board traded amounts, plus buy and sell volume for the current quote,
 * into an index detail view from one auto-push packet. For each row it tries to point the packet
 * at a code the view holds, and updates that row only when this succeeds, so a packet carrying
 * only some codes touches only those rows. The two middle rows depend on the upper byte of the
 * current quote's code type: 0x1200 selects szIndexA/szIndexB and 0x1100 selects
 * shIndexC/shIndexD. Both write into the same two text views.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateIndexDetailDownView;

public class IndexDetailDownAmountUpdater implements Runnable{

    final ColligateIndexDetailDownView view;
    final QuoteRtdAutoPacket amountPacket;

    public IndexDetailDownAmountUpdater(ColligateIndexDetailDownView view, QuoteRtdAutoPacket amountPacket){
        this.view = view;
        this.amountPacket = amountPacket;
    }

    @Override
    public void run() {
        // 股票A
        if (amountPacket.setAnsCodeInfo(view.shIndexA)) {
            // The color is set as soon as the code matches, but the text is set only for a
            // non-zero amount, so a zero amount leaves the previous text showing.
            ColligateIndexDetailDownView.getStockADeal(view).setTextColor(-859136);

            if (amountPacket.getTotalDealAmount() != 0) {
                ColligateIndexDetailDownView.getStockADeal(view).setText(LicenseUtil
                        .formatNumberWithUnit(String.valueOf(amountPacket.getTotalDealAmount()), 2));
            }
        }
        // 股票B
        if (amountPacket.setAnsCodeInfo(view.shIndexB)) {
            ColligateIndexDetailDownView.getStockBDeal(view).setTextColor(-859136);

            if (amountPacket.getTotalDealAmount() != 0) {
                ColligateIndexDetailDownView.getStockBDeal(view).setText(LicenseUtil
                        .formatNumberWithUnit(String.valueOf(amountPacket.getTotalDealAmount()), 2));
            }
        }

        // 深证 中小板 创业板
        if (ColligateIndexDetailDownView.getQuote(view) != null &&
                (ColligateIndexDetailDownView.getQuote(view).getCodeInfo().getCodeType() & 0xFF00) == 0x1200) {
            // 中小板
            if (amountPacket.setAnsCodeInfo(view.szIndexA)) {
                // Reached only when the quote is non-null and its code type masked with 0xFF00
                // equals 0x1200. For example, 0x1234 & 0xFF00 = 0x1200.
                ColligateIndexDetailDownView.getGovernmentLoanDeal(view).setTextColor(-859136);

                if (amountPacket.getTotalDealAmount() != 0) {
                    ColligateIndexDetailDownView.getGovernmentLoanDeal(view).setText(LicenseUtil
                            .formatNumberWithUnit(String.valueOf(amountPacket.getTotalDealAmount()), 2));
                }
            }
            // 创业板
            if (amountPacket.setAnsCodeInfo(view.szIndexB)) {
                // Same rule as the other rows: color on a match, text only when the amount is
                // non-zero.
                ColligateIndexDetailDownView.getFundDeal(view).setTextColor(-859136);

                if (amountPacket.getTotalDealAmount() != 0) {
                    ColligateIndexDetailDownView.getFundDeal(view).setText(LicenseUtil
                            .formatNumberWithUnit(String.valueOf(amountPacket.getTotalDealAmount()), 2));
                }
            }
        }
        // 上证 国债 基金
        if (ColligateIndexDetailDownView.getQuote(view) != null && (ColligateIndexDetailDownView
                .getQuote(view).getCodeInfo().getCodeType() & 0xFF00) == 0x1100) {
            // 国债买卖成交
            if (amountPacket.setAnsCodeInfo(view.shIndexC)) {
                // Fills the same two views as the 0x1200 branch. The two masked values differ, so
                // at most one of these branches runs per call.
                ColligateIndexDetailDownView.getGovernmentLoanDeal(view).setTextColor(-859136);

                if (amountPacket.getTotalDealAmount() != 0) {
                    ColligateIndexDetailDownView.getGovernmentLoanDeal(view).setText(LicenseUtil
                            .formatNumberWithUnit(String.valueOf(amountPacket.getTotalDealAmount()), 2));
                }
            }
            // 基金成交
            if (amountPacket.setAnsCodeInfo(view.shIndexD)) {
                ColligateIndexDetailDownView.getFundDeal(view).setTextColor(-859136);

                if (amountPacket.getTotalDealAmount() != 0) {
                    ColligateIndexDetailDownView.getFundDeal(view).setText(LicenseUtil
                            .formatNumberWithUnit(String.valueOf(amountPacket.getTotalDealAmount()), 2));
                }
            }

        }
        // 买入量、卖出量
        if (ColligateIndexDetailDownView.getQuote(view) != null && amountPacket.setAnsCodeInfo(
                ColligateIndexDetailDownView.getQuote(view).getCodeInfo())) {
            // Reached only when the packet holds the current quote's code. The null test comes
            // first and short-circuits, so getQuote is never dereferenced when it is null. Buy and
            // sell arrive as strings and get two different fixed colors.
            ColligateIndexDetailDownView.getBuyVolume(view).setText(LicenseUtil.formatNumberWithUnit(amountPacket.getBuyCount1Str(), 2));
            ColligateIndexDetailDownView.getBuyVolume(view).setTextColor(-59625);

            ColligateIndexDetailDownView.getSellVolume(view).setText(LicenseUtil.formatNumberWithUnit(amountPacket.getSellCount1Str(), 2));
            ColligateIndexDetailDownView.getSellVolume(view).setTextColor(-15212288);
        }
    }
}
