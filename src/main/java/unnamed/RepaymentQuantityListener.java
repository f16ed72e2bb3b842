package unnamed;

import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginMQHQActivity;

/**
 * The repayment mode of 买券还券: automatic (0) returns without a contract, so the contract choice is
 * turned off; by contract (1) turns it on. The screen then asks for the contracts or the debt
 * that fits the mode.
 */
public class RepaymentQuantityListener implements ContractListener {
    final MarginMQHQActivity activity;

    public RepaymentQuantityListener(MarginMQHQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeSelected(int position) {
        TradeMarginEntrustView.getContractNoSpinner(this.activity.marginEntrustView).setEnabled(position == 1);
        this.activity.refreshContractState();
    }
}
