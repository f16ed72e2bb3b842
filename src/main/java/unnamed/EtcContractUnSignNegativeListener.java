package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractUnSignActivity;

/**
 * Cancel of the contract-cancellation dialog: closes it, keeps the contract and forgets the row.
 */
public class EtcContractUnSignNegativeListener implements DialogInterface.OnClickListener {
    final FundEtcContractUnSignActivity activity;

    public EtcContractUnSignNegativeListener(FundEtcContractUnSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FundEtcContractUnSignActivity.setPendingRowIndex(this.activity, -1);
        dialog.dismiss();
    }
}
