/*
 * Confirms ending an ETC contract signing: a click on any dialog button, since which is not
 * checked, sends subscribeFundCompany with the fund code and company from the activity's queries
 * and flag "1", where the signing listener passes "0".
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractUnSignActivity;

public class EtcContractUnSignClickListener implements
        DialogInterface.OnClickListener {

    final FundEtcContractUnSignActivity activity; // outer instance

    public EtcContractUnSignClickListener(
            FundEtcContractUnSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        TradeQuoteRequests.subscribeFundCompany(FundEtcContractUnSignActivity.getQueryForDelete(this.activity).getInfoByParam(
                "fund_code"), FundEtcContractUnSignActivity.getQueryForRefresh(this.activity).getInfoByParam(
                "fund_company"), "1", FundEtcContractUnSignActivity.getRequestHandler(this.activity));
    }

}
