/*
 * Records the login just used in the account history. run() joins the typed account, the entrust
 * way's type and the account-type spinner's selected item with commas, so account 8800, type 2 and
 * item X give "8800,2,X". The result goes to updateAccountHistory together with the remember flag.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

public class LoginSaveTask implements Runnable {

    final LoginActivity activity;
    /**
     * prefs and remember are fixed at construction, while the screen fields are read only when
     * run() executes.
     */
    final PreferenceStore prefs;
    final boolean remember;

    public LoginSaveTask(LoginActivity activity, PreferenceStore prefs, boolean remember) {
        this.activity = activity;
        this.prefs = prefs;
        this.remember = remember;
    }


    @Override
    public void run() {
        int type = LoginActivity.getEntrustWay(this.activity).getType();
        String content = new StringBuilder(LoginActivity.getAccountEdit(this.activity).getText()
                .toString()).append(",").append(type).append(",").append(
                LoginActivity.getAccountTypeSpinner(this.activity)
                        .getAdapter()
                        .getItem(
                                LoginActivity.getAccountTypeSpinner(this.activity)
                                        .getSelectedItemPosition()))
                .toString();
        TradeAccountHelper.updateAccountHistory(prefs, content, remember);
    }
}
