/*
 * Dispatches clicks on the login screen by view id: deleting a saved account, redrawing the
 * captcha, closing the screen and, mainly, building and sending a login request. Every read and
 * write of screen state goes through static accessors on LoginActivity that take the activity, so
 * this listener keeps no state beyond that reference. A login click fills one packet object and
 * stores it back on the activity. The customer-login flag or the current entrust way's type
 * chooses the packet. The packet is sent with the activity's loginHandler, so the reply is
 * delivered there. After a send the login control stays disabled until a later call re-enables it.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.customer.CustomerUserLoginPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

/**
 * Click handling for the login screen.
 */
public class ActivityClickListener implements View.OnClickListener {

    /**
     * Screen whose views and login state every click acts on; it is passed to each LoginActivity
     * accessor.
     */
    final LoginActivity activity;

    public ActivityClickListener(LoginActivity activity) {
        this.activity = activity;
    }


    /**
     * Ids not listed in the switch fall to the default case and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Deletes only when the saved-account spinner exists and has a selection; the selected
            // item's string form is the account id given to deleteSavedAccount.
            case R.id.del:
                if (LoginActivity.getSavedAccountSpinner(this.activity) != null && LoginActivity.getSavedAccountSpinner(this.activity).getSelectedItem() != null) {
                    String uid = LoginActivity.getSavedAccountSpinner(this.activity).getSelectedItem().toString();
                    LoginActivity.deleteSavedAccount(this.activity, uid);
                }
                break;
            case R.id.login_btn:
                // Customer login uses its own packet and needs only account, password and safety
                // field to be non-empty; it never consults the entrust way.
                if (LoginActivity.isCustomerLogin(this.activity)) {
                    // A fresh packet is stored on every click, before validation, so values from
                    // an earlier attempt are not reused.
                    LoginActivity.setCustomerLoginPacket(this.activity, new CustomerUserLoginPacket());
                    String user = LoginActivity.getAccountEdit(this.activity).getText().toString();
                    String pw = LoginActivity.getPasswordEdit(this.activity).getText().toString();
                    String nid = LoginActivity.getSafetyEdit(this.activity).getText().toString();

                    // Any empty field shows the invalid-input dialog and sends nothing, which
                    // leaves the login control enabled.
                    if (user.length() == 0 || pw.length() == 0 || nid.length() == 0) {
                        new AlertDialog.Builder(this.activity).setMessage(R.string.longin_invalid_dialog_text).setPositiveButton(R.string.dialog_ok_btn_text, null).show();
                    } else {
                        // The dialog is kept on the activity so the reply handler can dismiss it
                        // through getProgressDialog; being cancelable lets the user close it while
                        // waiting.
                        LoginActivity.setProgressDialog(this.activity, ProgressDialog.show(this.activity, null, "登录中...", true));
                        LoginActivity.getProgressDialog(this.activity).setCancelable(true);
                        LoginActivity.getCustomerLoginPacket(this.activity).setUserNo(user);
                        LoginActivity.getCustomerLoginPacket(this.activity).setPasswords(pw);
                        // The depart number is a fixed value here, not taken from any spinner.
                        LoginActivity.getCustomerLoginPacket(this.activity).setDepartNo("10000");
                        // The id returned by sendTradePacket is kept as the customer event id, and
                        // the reply goes to the activity's loginHandler.
                        LoginActivity.setCustomerEventId(this.activity, NetworkGateway.sendTradePacket(LoginActivity.getCustomerLoginPacket(this.activity), this.activity.loginHandler, false));
                        LoginActivity.setLoginEnabled(this.activity, false);
                    }

                } else {
                    // Exactly one packet is replaced, chosen by entrust way type 1, 2 or 3; for
                    // any other type no packet is created here and no send happens further down.
                    if (1 == LoginActivity.getEntrustWay(this.activity).getType()) {
                        LoginActivity.setSecuLoginPacket(this.activity, new SecuLoginPacket());
                    } else if (2 == LoginActivity.getEntrustWay(this.activity).getType()) {
                        LoginActivity.setFutsLoginPacket(this.activity, new FutsLoginPacket());
                    } else if (3 == LoginActivity.getEntrustWay(this.activity).getType()) {
                        LoginActivity.setMarginLoginPacket(this.activity, new MarginLoginPacket());
                    }
                    // The safety mode is the item value of the safety spinner's selected entry:
                    // "1" checks the typed value against the captcha, "2" sends it as the comm
                    // password, and "3" sends it as the dynamic password.
                    String safetyValue = LoginActivity.getSafetyItems(this.activity).get(LoginActivity.getSafetySpinner(this.activity).getSelectedItemPosition()).getItemValue();

                    String user = LoginActivity.getAccountEdit(this.activity).getText().toString();

                    // Branch number starts from a fixed default. With a selection at, say, index 2
                    // and a non-null arg table, it becomes argTable[1][2], so row 1 needs an entry
                    // for every branch position.
                    int branchIndex = LoginActivity.getBranchSpinner(this.activity).getSelectedItemPosition();
                    String branchNo = "1001";
                    if (branchIndex != -1) {
                        if (LoginActivity.getEntrustWay(this.activity).getArgTable() != null) {
                            branchNo = LoginActivity.getEntrustWay(this.activity).getArgTable()[1][branchIndex];
                        }
                    }

                    // The three packet classes name these setters differently, so each type fills
                    // safety, entrust way title and branch number through its own calls.
                    if (1 == LoginActivity.getEntrustWay(this.activity).getType()) {
                        LoginActivity.getSecuLoginPacket(this.activity).setEtstSafety(safetyValue);
                        LoginActivity.getSecuLoginPacket(this.activity).setEntrustWay(LoginActivity.getEntrustWay(this.activity).getTitle());
                        LoginActivity.getSecuLoginPacket(this.activity).setBranchNum(branchNo);
                    } else if (2 == LoginActivity.getEntrustWay(this.activity).getType()) {
                        LoginActivity.getFutsLoginPacket(this.activity).setEtstSafety(safetyValue);
                        LoginActivity.getFutsLoginPacket(this.activity).setEntrustWay(LoginActivity.getEntrustWay(this.activity).getTitle());
                        LoginActivity.getFutsLoginPacket(this.activity).setBranchNum(branchNo);
                    } else if (3 == LoginActivity.getEntrustWay(this.activity).getType()) {
                        LoginActivity.getMarginLoginPacket(this.activity).setEntrustSafety(safetyValue);
                        LoginActivity.getMarginLoginPacket(this.activity).setOpEntrustWay(LoginActivity.getEntrustWay(this.activity).getTitle());
                        LoginActivity.getMarginLoginPacket(this.activity).setBranchNo(branchNo);
                    }

                    String pw = LoginActivity.getPasswordEdit(this.activity).getText().toString();
                    String safety = LoginActivity.getSafetyEdit(this.activity).getText().toString();
                    // Empty account or password always blocks the send; the safety field is
                    // required only in captcha mode "1".
                    if (user.length() == 0 || pw.length() == 0 || ((safetyValue.equals("1")) && (safety.length() == 0))) {
                        new AlertDialog.Builder(this.activity).setMessage(R.string.longin_invalid_dialog_text).setPositiveButton(R.string.dialog_ok_btn_text, null).show();
                    } else if (safetyValue.equals("1") && (!safety.equals(LoginActivity.getCaptchaView(this.activity).getCaptchaText()))) {

                        LoginActivity.getPasswordEdit(this.activity).setText("");
                        LoginActivity.getPasswordEdit(this.activity).requestFocus();
                        LoginActivity.getSafetyEdit(this.activity).setText("");
                        new AlertDialog.Builder(this.activity).setMessage(R.string.longin_invalid_captcha_text).setPositiveButton(R.string.dialog_ok_btn_text, null).show();
                    } else {
                        LoginActivity.setProgressDialog(this.activity, ProgressDialog.show(this.activity, null, "登录中...", true));
                        LoginActivity.getProgressDialog(this.activity).setCancelable(true);
                        // The account-type spinner position indexes the entrust way's options,
                        // which supply the input content and, for stock and margin, the content
                        // type; the options list must cover every spinner position.
                        int index = LoginActivity.getAccountTypeSpinner(this.activity).getSelectedItemPosition();
                        // Cleared before the type branches so that only a type 3 (margin) send
                        // leaves it true.
                        LoginActivity.setMarginLogin(this.activity, false);

                        if (1 == LoginActivity.getEntrustWay(this.activity).getType()) {
                            LoginActivity.getSecuLoginPacket(this.activity).setInputContent(LoginActivity.getEntrustWay(this.activity).getOptions().get(index).inputContent);
                            LoginActivity.getSecuLoginPacket(this.activity).setContentType(LoginActivity.getEntrustWay(this.activity).getOptions().get(index).contentType);
                            LoginActivity.getSecuLoginPacket(this.activity).setAccountContent(user);
                            LoginActivity.getSecuLoginPacket(this.activity).setPassword(pw);
                            // The op station is the user telephone held in the application
                            // preferences.
                            LoginActivity.getSecuLoginPacket(this.activity).setOpStation(this.activity.getWinnerApplication().getPreferences().getUserTelephone());
                            // Mode "2" fills both comm password setters with the same text. Mode
                            // "3" sets the dynamic password. Mode "1" adds nothing, because the
                            // captcha was checked on the device.
                            if (safetyValue.equals("2")) {
                                LoginActivity.getSecuLoginPacket(this.activity).setCommPwd(safety);
                                LoginActivity.getSecuLoginPacket(this.activity).setCommpassWord(safety);
                            } else if (safetyValue.equals("3")) {
                                LoginActivity.getSecuLoginPacket(this.activity).setDynPwd(safety);
                            }
                            // The returned id becomes the login event id, which the reply handler
                            // compares with each incoming event's id.
                            LoginActivity.setLoginEventId(this.activity, TradeQuoteRequests.sendSecuLogin(LoginActivity.getSecuLoginPacket(this.activity), this.activity.loginHandler));
                        } else if (2 == LoginActivity.getEntrustWay(this.activity).getType()) {
                            LoginActivity.getFutsLoginPacket(this.activity).setInputContent(LoginActivity.getEntrustWay(this.activity).getOptions().get(index).inputContent);
                            LoginActivity.getFutsLoginPacket(this.activity).setAccountContent(user);
                            LoginActivity.getFutsLoginPacket(this.activity).setPassword(pw);
                            LoginActivity.getFutsLoginPacket(this.activity).setOpStation(this.activity.getWinnerApplication().getPreferences().getUserTelephone());
                            if (safetyValue.equals("2")) {
                                LoginActivity.getFutsLoginPacket(this.activity).setCommPwd(safety);
                            } else if (safetyValue.equals("3")) {
                                LoginActivity.getFutsLoginPacket(this.activity).setDynPwd(safety);
                            }
                            LoginActivity.setLoginEventId(this.activity, TradeQuoteRequests.sendFutsLogin(LoginActivity.getFutsLoginPacket(this.activity), this.activity.loginHandler));
                        } else if (3 == LoginActivity.getEntrustWay(this.activity).getType()) {

                            LoginActivity.getMarginLoginPacket(this.activity).setInputContent(LoginActivity.getEntrustWay(this.activity).getOptions().get(index).inputContent);
                            LoginActivity.getMarginLoginPacket(this.activity).setContentType(LoginActivity.getEntrustWay(this.activity).getOptions().get(index).contentType);
                            LoginActivity.getMarginLoginPacket(this.activity).setAccountContent(user);
                            LoginActivity.getMarginLoginPacket(this.activity).setPassword(pw);
                            LoginActivity.getMarginLoginPacket(this.activity).setOpStation(this.activity.getWinnerApplication().getPreferences().getUserTelephone());
                            if (safetyValue.equals("2")) {
                                LoginActivity.getMarginLoginPacket(this.activity).setCommPwd(safety);
                                LoginActivity.getMarginLoginPacket(this.activity).setCommpassword(safety);
                            } else if (safetyValue.equals("3")) {
                                LoginActivity.getMarginLoginPacket(this.activity).setDynPwd(safety);
                            }
                            LoginActivity.setLoginEventId(this.activity, TradeQuoteRequests.sendMarginLogin(LoginActivity.getMarginLoginPacket(this.activity), this.activity.loginHandler));

                            // Set only after the margin send, so the flag is true exactly when a
                            // type 3 request went out.
                            LoginActivity.setMarginLogin(this.activity, true);
                        }

                        // Disabled once a request has gone out, so a second login cannot start
                        // while one is pending.
                        LoginActivity.setLoginEnabled(this.activity, false);
                    }
                }
                break;
            case R.id.captcha_reload:
                // Invalidating the captcha view forces it to redraw.
                LoginActivity.getCaptchaView(this.activity).invalidate();
                break;
            case R.id.cancel_btn:
                // Closes the login screen without sending anything.
                this.activity.finish();
                break;
            default:
                break;
        }
    }
}
