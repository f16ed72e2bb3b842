/*
 * Carries the collateral-login flag, stored in this screen's intent by the menu click, on to the
 * login page, so that page knows where to go next.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;

/**
 * OK of "请先登录担保物账户" on the margin menus: opens the collateral login ("1-21-9-4-6").
 */
public class MarginTradePositiveListener implements DialogInterface.OnClickListener {
    final MarginTradeActivity activity;

    public MarginTradePositiveListener(MarginTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        // When no flag was stored, true is passed, which the login treats as the submit case.
        intent.putExtra("dbw_login", this.activity.getIntent().getBooleanExtra("dbw_login", true));
        ActivityLauncher.openPageWithIntent(this.activity, "1-21-9-4-6", intent);
    }
}
