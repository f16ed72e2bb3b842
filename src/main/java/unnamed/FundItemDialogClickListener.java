/*
 * Confirms cancelling a fund order shown on the item screen: the positive button reads code, order
 * number, amount and company from the detail query and, once the order number and fund code are
 * both non-blank, shows progress and sends the cancel request to the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.FundItemActivity;

public class FundItemDialogClickListener implements
        DialogInterface.OnClickListener {

    final FundItemActivity activity; // outer instance

    public FundItemDialogClickListener(
            FundItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        // Only the positive button starts the cancel request.
        case DialogInterface.BUTTON1:
            String fundCode = FundItemActivity.getDetailQuery(this.activity).getInfoByParam(
                    "fund_code");
            String entrustSerial = FundItemActivity.getDetailQuery(this.activity).getInfoByParam(
                    "entrust_no");
            String amount = FundItemActivity.getDetailQuery(this.activity).getInfoByParam(
                    "amount");
            String fundCompany = FundItemActivity.getDetailQuery(this.activity).getInfoByParam(
                    "fund_company");
            // The order number is checked before the fund code, so when both are blank only the
            // order-number message appears; values are trimmed first, so "  " counts as blank.
            // Amount and company are sent without checks.
            if ((entrustSerial != null)
                    && !entrustSerial.trim().equals("")) {
                if ((fundCode != null) && !fundCode.trim().equals("")) {
                    this.activity.showProgress();
                    TradeQuoteRequests.sendFundCancelEntrust(fundCompany,
                            entrustSerial, fundCode, amount,
                            FundItemActivity.getHandler(this.activity));
                } else {
                    this.activity.showStatusMessage("基金代码为空！");
                }
            } else {
                this.activity.showStatusMessage("委托编号为空！");
            }

            break;

        }
    }
}
