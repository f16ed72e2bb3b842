/*
 * Handles the buttons of an account-switch dialog. On positive, the entry at selectedIndex3 in the
 * activity's adapter is either matched to a known account and made current before the trade home
 * opens, or, if it is not logged in, opened on a login page with its details as extras. Either
 * way, the dialog then closes and the activity finishes. Negative only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SwitchSessionActivity;

import java.util.List;

public class SwitchSessionClickListener implements DialogInterface.OnClickListener {
    final SwitchSessionActivity activity;

    public SwitchSessionClickListener(SwitchSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            final AccountEntry item = (AccountEntry) SwitchSessionActivity.getAccountAdapter(this.activity).getItem(this.activity.selectedIndex3);
            if (item.isLoggedIn()) {
                List<AccountInfo> accountList = WinnerApplication.getInstance().getDataHandler().getAccountList();
                // If the list is empty or nothing matches, no page opens, yet the dialog and the
                // activity still close below.
                if (accountList != null && accountList.size () > 0) {
                    for (int i = 0; i < accountList.size(); i++) {
                        AccountInfo accountObj = accountList.get(i);
                        // A match needs the entrust way type, as a string, to equal the entry's
                        // trade type, and the entry's account to equal either the account content
                        // or the fund account; the first match wins.
                        if (String.valueOf(accountList.get(i).getEntrustWay ().getType()).equals(item.getTradeType()) && (accountObj.getAccountContent().equals(item.getAccount()) || accountObj.getFundAccount().equals(item.getAccount()))) {
                            WinnerApplication.getInstance().getDataHandler().setCurrentAccount(accountObj);
                            ActivityNavigator.openTradeHome(activity);
                            break;
                        }
                    }
                }
            } else {
                final Intent openPageIntent = new Intent();
                openPageIntent.putExtra("login_account", item.getAccount());
                openPageIntent.putExtra("login_account_type", item.getAccountType());
                openPageIntent.putExtra("login_trade_type", item.getTradeType());
                // The login page is opened by its page id, with account, account type and trade
                // type as extras.
                ActivityLauncher.openPageWithIntent(this.activity, "1-21-1", openPageIntent);
            }
            dialog.dismiss();
            this.activity.finish();
            return;
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        }
    }
}
