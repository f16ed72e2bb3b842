/*
 * Applies one fund-related network reply to the conversion screen on the UI thread, choosing the
 * work by function id. A 7405 reply reports the order result and clears the form. A 7411 reply
 * fills the available share count and fund company from the first row. A 7413 reply fills risk
 * level, charge type and dividend method, and other ids do nothing.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundConvertPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;

class FundConvertResultTask implements Runnable {
    final FundConvertEventHandler handler;
    final INetworkEvent event;
    /**
     * Raw reply body captured by the handler; the 7411 branch reads the event's body again rather
     * than this field.
     */
    final byte[] body;

    FundConvertResultTask(FundConvertEventHandler fundConvertEventHandler, INetworkEvent iNetworkEvent, byte[] bArr) {
        this.handler = fundConvertEventHandler;
        this.event = iNetworkEvent;
        this.body = bArr;
    }

    @Override
    public void run() {
        switch (this.event.getFunctionId()) {
            case 7405:
                FundConvertPacket result = new FundConvertPacket(this.body);
                if (!(result == null || result.getAnsDataObj() == null)) {
                    String serialno = result.getSerialNo();
                    String message = "委托成功!";
                    // A serial number that is null or only whitespace keeps the plain success
                    // text; otherwise a label and the number are appended to it.
                    if (serialno != null && serialno.trim().length() > 0) {
                        message = new StringBuilder(String.valueOf("委托成功!")).append("\u6d41\u6c34\u53f7: ").append(serialno).toString();
                    }
                    FundPanHouZhuanHuanActivity.showInfoDialog(message, this.handler.activity);
                }
                // Runs even when the packet carried no answer data, so the form is cleared with or
                // without a dialog.
                this.handler.activity.resetForm();
                return;
            case 7411:
                TradeQuery result2 = new TradeQuery(this.event.getMessageBody());
                // No rows are shown as 0 available shares, and the fund company is left unchanged.
                if (result2 == null || result2.getRowCount() <= 0) {
                    FundPanHouZhuanHuanActivity.getAvailableAmountView(this.handler.activity).setText("0");
                    return;
                }
                // Only the first row is read, even if the query returned several.
                result2.setIndex(0);
                String amount = result2.getInfoByParam("enable_shares");
                // A blank enable_shares value leaves the current text, which the query watcher
                // sets to "--" on each edit.
                if (!LicenseUtil.isBlank(amount)) {
                    FundPanHouZhuanHuanActivity.getAvailableAmountView(this.handler.activity).setText(amount);
                }
                // The fund company is stored even when the share count was blank.
                FundPanHouZhuanHuanActivity.setFundCompany(this.handler.activity, result2.getInfoByParam("fund_company"));
                return;
            case 7413:
                // A missing body is reported as no such fund, and no fields are changed.
                if (this.body == null) {
                    this.handler.activity.showToastRes(R.string.nullsuchfund);
                    return;
                }
                FundQuoteQuery query = new FundQuoteQuery(this.body);
                FundPanHouZhuanHuanActivity.setFundRiskLevel(this.handler.activity, query.getInfoByParam("fund_risklevel"));
                FundPanHouZhuanHuanActivity.setChargeType(this.handler.activity, query.getChargeType());
                FundPanHouZhuanHuanActivity.setDividendMethod(this.handler.activity, query.getInfoByParam("dividendmethod"));
                return;
            default:
                return;
        }
    }
}
