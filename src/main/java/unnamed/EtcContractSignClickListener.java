/*
 * Confirms an ETC contract signing from a dialog: only the first button (BUTTON1) sends a request,
 * built from the fund code, fund company and fund type read from the activity's stored query
 * results.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractSignActivity;

public class EtcContractSignClickListener implements
        DialogInterface.OnClickListener {

    final FundEtcContractSignActivity activity; // outer instance

    public EtcContractSignClickListener(
            FundEtcContractSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON1) {
            String fundCode = FundEtcContractSignActivity.getQueryForRefresh(this.activity).getInfoByParam("fund_code");
            String fundCompany = FundEtcContractSignActivity.getQueryForLoad(this.activity).getInfoByParam("fund_company");
            // Fund type "m" sends subscribeFundCompany with flag "0" to the request handler; any
            // other type sends a notice subscription to the reply handler instead.
            boolean isFixedOption = FundEtcContractSignActivity.getQueryForDelete(this.activity).getInfoByParam("ofund_type").equals("m");
            if (isFixedOption) {
                TradeQuoteRequests.subscribeFundCompany(fundCode,
                        fundCompany, "0",
                        FundEtcContractSignActivity.getRequestHandler(this.activity));
            } else {
                TradeQuoteRequests.subscribeFundCompanyNotice(fundCode,
                        fundCompany,
                        FundEtcContractSignActivity.getReplyHandler(this.activity));
            }
        }
    }

}
