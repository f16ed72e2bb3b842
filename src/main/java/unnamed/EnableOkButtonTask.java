package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

/**
 * Lets the OK button of the entrust form take an order again after a failed request.
 */
public class EnableOkButtonTask implements Runnable {

    final EntrustNetworkCallback callback;

    public EnableOkButtonTask(EntrustNetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EntrustActivity.getOkButton(callback.activity).setEnabled(true);
    }
}
