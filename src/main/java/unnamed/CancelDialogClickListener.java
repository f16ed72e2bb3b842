package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractAccountOpenActivity;

/**
 * Cancel of the account-open confirm dialog: closes it and sends nothing.
 */
public class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final FundEtcContractAccountOpenActivity activity;

    public CancelDialogClickListener(FundEtcContractAccountOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
