package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractAccountOpenActivity;

/**
 * OK of the account-open confirm dialog: sends the opening the screen filled in.
 */
public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final FundEtcContractAccountOpenActivity activity;

    public ConfirmDialogClickListener(FundEtcContractAccountOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FundEtcContractAccountOpenActivity.submitOpenAccountFor(this.activity);
    }
}
