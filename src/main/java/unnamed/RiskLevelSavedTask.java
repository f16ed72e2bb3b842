package unnamed;

import com.wellebex.stockwinner.hxzq.R;

/**
 * Confirms on the UI thread that the risk level was stored.
 */
class RiskLevelSavedTask implements Runnable {
    final FundRiskEventHandler handler;

    RiskLevelSavedTask(FundRiskEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        LicenseUtil.showToast(this.handler.activity, this.handler.activity.getResources().getString(R.string.success));
    }
}
