package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractAccountOpenActivity;

/**
 * OK on "开户请求发送成功": closes the dialog and loads the accounts again, so the screen shows the
 * state after the opening.
 */
public class OpenRequestOkListener implements DialogInterface.OnClickListener {
    final AccountOpenNetworkHandler handler;

    public OpenRequestOkListener(AccountOpenNetworkHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FundEtcContractAccountOpenActivity.loadAccountInfoFor(this.handler.activity);
    }
}
