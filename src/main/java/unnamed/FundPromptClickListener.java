/*
 * Answers a dialog button raised from a risk result. Depending on whether the
 * fund_super_danger_prompt configuration value is empty, it either shows the super danger dialog
 * or requests the risk level, passing the stored extra string either way.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;

class FundPromptClickListener implements DialogInterface.OnClickListener {
    final RiskResultRunnable owner;
    final String extra;

    FundPromptClickListener(RiskResultRunnable owner, String extra) {
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty setting shows the extra dialog; any non-empty value goes straight to the risk
        // level request.
        if (LicenseUtil.isEmpty((CharSequence) WinnerApplication.getInstance().getConfigService().getValue("fund_super_danger_prompt"))) {
            this.owner.owner.showSuperDangerDialog(this.extra);
        } else {
            this.owner.owner.requestRiskLevel(this.extra);
        }
    }
}
