package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractAgreementSignActivity;

/**
 * OK on "约定书已签署": only closes the notice; the screen already shows the signed state.
 */
public class SignedConfirmListener implements DialogInterface.OnClickListener {
    final FundEtcContractAgreementSignActivity activity;

    public SignedConfirmListener(FundEtcContractAgreementSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
