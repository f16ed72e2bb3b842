/*
 * Shows the outcome of a trade-risk query, chosen by the packet's enable flag: "1" forwards the
 * risk flag to the checker's corporate-flag handler, "0" asks the user to confirm with the server
 * message or a default text, and an empty flag falls back to showRiskAlert.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundTradeRiskPacket;
import com.wellebex.stockwinner.hxzq.R;

class RiskResultRunnable implements Runnable {

    final FundRiskChecker owner; // outer
    final FundTradeRiskPacket packet;

    RiskResultRunnable(FundRiskChecker owner,
            FundTradeRiskPacket riskPacket) {
        this.owner = owner;
        this.packet = riskPacket;
    }

    @Override
    public void run() {
        String riskFlag = this.packet.getRiskFlag();
        String enableFlag = this.packet.getEnableFlag();
        // Enable flags other than empty, "1" or "0" do nothing.
        if (!TextUtils.isEmpty(enableFlag)) {
            if (enableFlag.equals("1")) {
                this.owner.sendCorpValidFlag(riskFlag);
            } else if (enableFlag.equals("0")) {
                AlertDialog.Builder dialogBuild;
                dialogBuild = new AlertDialog.Builder(this.owner.activity);
                dialogBuild.setTitle(R.string.fund_risk_alert_title);
                if (!TextUtils.isEmpty(this.packet.getErrorInfo())) {
                    dialogBuild.setMessage(this.packet.getErrorInfo());
                } else {
                    dialogBuild.setMessage(R.string.fund_risk_is_overload);
                }
                // The confirm listener receives riskFlag, the same value the "1" branch forwards
                // without asking.
                dialogBuild.setPositiveButton(R.string.fund_risk_alert_ok_btn,
                        new FundPromptClickListener(this, riskFlag));
                dialogBuild.setNegativeButton(
                        R.string.fund_risk_alert_cancel_btn,
                        new RiskCancelClickListener(this));
                dialogBuild.show();
            }
        } else {
            this.owner.showRiskAlert(this.packet);
        }
    }

}
