package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractAccountOpenActivity;

/**
 * OK on "沪市TA账号已开": the account needs no opening, so the dialog closes and the screen's submit
 * button is turned off.
 */
public class AccountOpenedOkListener implements DialogInterface.OnClickListener {
    final AccountOpenNetworkHandler handler;

    public AccountOpenedOkListener(AccountOpenNetworkHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FundEtcContractAccountOpenActivity.getOkButton(this.handler.activity).setEnabled(false);
    }
}
