package unnamed;

import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginMQHKActivity;

/**
 * The repayment mode of 卖券还款: automatic (0) repays without a contract, so the contract choice is
 * turned off; by contract (1) turns it on. The screen then asks for the contracts or the debt
 * that fits the mode.
 */
public class RepaymentModeListener implements ContractListener {
    final MarginMQHKActivity activity;

    public RepaymentModeListener(MarginMQHKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeSelected(int position) {
        TradeMarginEntrustView.getContractNoSpinner(this.activity.marginEntrustView).setEnabled(position == 1);
        this.activity.refreshContractState();
    }
}
