package unnamed;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractAgreementSignActivity;

/**
 * Ticking "agree" turns the submit button on while the agreement is still unsigned; clearing it
 * turns the button off again.
 */
public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FundEtcContractAgreementSignActivity activity;

    public AgreementCheckListener(FundEtcContractAgreementSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isAgreementUnsigned() is true while the agreement is not signed.
        FundEtcContractAgreementSignActivity.getSubmitButton(this.activity)
                .setEnabled(isChecked && FundEtcContractAgreementSignActivity.isAgreementUnsigned());
    }
}
