package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractUnSignActivity;

/**
 * The "解约" button of a signed contract row: keeps the row, whose index the row view put in the
 * tag, for removal once cancelled, and asks for confirmation.
 */
public class EtcContractUnSignButtonListener implements View.OnClickListener {
    final FundEtcContractUnSignActivity activity;

    public EtcContractUnSignButtonListener(FundEtcContractUnSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        int index = (Integer) v.getTag();
        FundEtcContractUnSignActivity.setPendingRowIndex(this.activity, index);
        FundEtcContractUnSignActivity.getQuery(this.activity).setIndex(index);
        FundEtcContractUnSignActivity.openCancelDialog(this.activity);
    }
}
