package unnamed;

import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractUnSignActivity;

/**
 * The "解约" button of a signed contract row: keeps the row, whose index the row view put in the
 * tag, for removal once cancelled, and asks for confirmation.
 */
public class EtcContractUnSignButtonListener extends RowButtonListener {
    final FundEtcContractUnSignActivity activity;

    public EtcContractUnSignButtonListener(FundEtcContractUnSignActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onRow(int index) {
        FundEtcContractUnSignActivity.setPendingRowIndex(this.activity, index);
        FundEtcContractUnSignActivity.getQuery(this.activity).setIndex(index);
        FundEtcContractUnSignActivity.openCancelDialog(this.activity);
    }
}
