package unnamed;

import android.app.AlertDialog;

import com.wellebex.stockwinner.hxzq.R;

/**
 * Shows the risk level the submitted answers gave, on the UI thread.
 */
class ShowRiskLevelTask implements Runnable {
    final FundRiskEventHandler handler;
    final String text;

    ShowRiskLevelTask(FundRiskEventHandler handler, String text) {
        this.handler = handler;
        this.text = text;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(this.handler.activity).setTitle(R.string.fund_risk_alert_title)
                .setMessage(this.text).setPositiveButton(R.string.dialog_ok_btn_text, null).show();
    }
}
