package unnamed;

import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractSignActivity;

/**
 * The "签署" button of a fund row: keeps the row, whose index the row view put in the tag, for
 * removal once signed, and opens the contract dialog for that fund.
 */
public class EtcContractSignButtonListener extends RowButtonListener {
    final FundEtcContractSignActivity activity;

    public EtcContractSignButtonListener(FundEtcContractSignActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onRow(int index) {
        FundEtcContractSignActivity.setPendingRowIndex(this.activity, index);
        FundEtcContractSignActivity.getQuery(this.activity).setIndex(index);
        FundEtcContractSignActivity.openContractDialog(this.activity);
    }
}
