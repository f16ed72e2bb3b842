/*
 * Confirms a fund order cancellation. On the dialog's positive button, it gathers the fund code,
 * order number, amount and fund company from four query objects held by the activity. It then
 * sends a cancel request, unless the order number is blank.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import com.wellebex.winner.application.hsactivity.trade.fund.FundWithdrawActivity;

public class FundWithdrawConfirmListener implements DialogInterface.OnClickListener {
    final FundWithdrawActivity activity;

    public FundWithdrawConfirmListener(FundWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // positive button
        if (which == -1) {
            // Each value comes from a different query object held by the activity.
            String fundCode = FundWithdrawActivity.getRecordQuery(this.activity).getInfoByParam("fund_code");
            String entrustNo = FundWithdrawActivity.getHistoryQuery(this.activity).getInfoByParam("entrust_no");
            String amount = FundWithdrawActivity.getDataQuery(this.activity).getInfoByParam("amount");
            String company = FundWithdrawActivity.getSourceQuery(this.activity).getInfoByParam("fund_company");
            // Only the order number is checked; a null or whitespace-only number stops here with a
            // status message, before any progress is shown.
            if (entrustNo == null || entrustNo.trim().equals("")) {
                this.activity.showStatusMessage("委托编号为空！");
                return;
            }
            this.activity.showProgress();
            // The reply is delivered to the object returned by getDataSet, cast to Handler.
            TradeQuoteRequests.sendFundCancelEntrust(company, entrustNo, fundCode, amount, (Handler) FundWithdrawActivity.getDataSet(this.activity));
        }
    }
}
