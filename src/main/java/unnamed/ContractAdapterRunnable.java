package unnamed;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianJinHaiKuanActivity;

/**
 * Puts the freshly built contract-number list into the contract spinner, on the UI thread.
 */
public class ContractAdapterRunnable implements Runnable {
    final XianJinHaiKuanActivity activity;

    public ContractAdapterRunnable(XianJinHaiKuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        XianJinHaiKuanActivity.getContractNoSpinner(this.activity)
                .setAdapter(XianJinHaiKuanActivity.getContractAdapter(this.activity));
    }
}
