/*
 * Handles the reply to a login request on an Android Handler. It dismisses the progress dialog
 * and, on success, turns the reply into an AccountInfo registered with the application's data
 * handler. The packet class that parses the message body depends on the entrust way's type
 * together with the function id: 200 for types 1 and 3, 28017 for type 2, and 20056 for the
 * customer login. Fields of the parsed packet are gathered into locals and an attribute map. The
 * remember checkbox then decides whether per-trade-type preferences are written or removed.
 * Finally the next page is opened, either from the launching intent or from fixed page ids.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginResponseHandler extends Handler {

    /**
     * Screen whose state the reply updates; all access goes through LoginActivity's static
     * accessors.
     */
    final LoginActivity activity;

    public LoginResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        // Every message must carry an INetworkEvent in obj; the cast is unchecked and fails on any
        // other object.
        INetworkEvent event = (INetworkEvent) msg.obj;

        // Dismissed before any branching, so the dialog closes on errors, cancelled logins and
        // ignored replies alike; a dialog must already be stored on the activity.
        LoginActivity.getProgressDialog(this.activity).dismiss();
        // A non-zero return code re-enables login and passes the event to ErrorReturnTask, posted
        // through runOnUiThread.
        if (event.getReturnCode() != 0) {

            LoginActivity.setLoginEnabled(this.activity, true);
            this.activity.runOnUiThread(new ErrorReturnTask(this, event));

        } else if (!LoginActivity.isLoginCancelled(this.activity)) {
            // Reached only on return code 0 when the login was not cancelled, so a cancelled
            // login's successful reply is dropped once the dialog closes. Customer login with
            // function 20056 is handed entirely to the activity.
            if (LoginActivity.isCustomerLogin(this.activity) && event.getFunctionId() == 20056) {
                LoginActivity.handleCustomerLogin(this.activity, event);
            } else {
                if (1 == LoginActivity.getEntrustWay(this.activity).getType()
                        && event.getFunctionId() == 200) {

                    // The reply body replaces the packet stored by the click listener, so later
                    // getters read the server's fields rather than the request's.
                    LoginActivity.setSecuLoginPacket(this.activity,
                            new SecuLoginPacket(event.getMessageBody()));
                    LoginActivity.setLoginEnabled(this.activity, true);
                } else if (2 == LoginActivity.getEntrustWay(this.activity).getType()
                        && event.getFunctionId() == 28017) {

                    LoginActivity.setFutsLoginPacket(this.activity,
                            new FutsLoginPacket(event.getMessageBody()));
                    LoginActivity.setLoginEnabled(this.activity, true);
                } else if (3 == LoginActivity.getEntrustWay(this.activity).getType()
                        && event.getFunctionId() == 200) {

                    LoginActivity.setMarginLoginPacket(this.activity,
                            new MarginLoginPacket(event.getMessageBody()));
                    LoginActivity.setLoginEnabled(this.activity, true);
                } else {
                    // A reply whose function id does not fit the current type ends handling here
                    // and no account is created.
                    return;
                }
                // Proceeds only for the reply to the latest login send or an event with id 0, and
                // only while the activity is not finishing. For example, a reply whose id no
                // longer equals getLoginEventId is ignored.
                if (((event.getEventId() == LoginActivity.getLoginEventId(this.activity))
                        || (event.getEventId() == 0))
                        && !this.activity.isFinishing()) {
                    LoginActivity.setLoginEnabled(this.activity, true);
                    // Entries collected here are attached to the account; a key put more than once
                    // keeps its last value.
                    Map<String, String> attributes = new HashMap<String, String>();
                    // Locals not filled by the matching type branch stay null and are still
                    // written as null map entries below.
                    String loginDate = null;
                    String fundAccount = null;
                    String branchNo = null;
                    String corpEndDate = null;
                    String corpRiskLevel = null;
                    String corpRisklevelName = null;
                    String corpValidFlag = null;
                    String assetType = null;
                    String clientRights = null;
                    String userParam1 = null;
                    String userParam2 = null;
                    String userParam3 = null;
                    String sessionNo = null;
                    String clientId = null;
                    String initDate = null;
                    if (1 == LoginActivity.getEntrustWay(this.activity).getType()
                            && event.getFunctionId() == 200) {

                        fundAccount = LoginActivity.getSecuLoginPacket(this.activity)
                                .getFundAccount();
                        // A reply without a fund account shows a toast and aborts, adding no
                        // account; the login control was already re-enabled above.
                        if (fundAccount == null || fundAccount.trim().length() <= 0) {

                            this.activity.showToastText("柜台没有返回资金账号！");
                            return;
                        }

                        branchNo = LoginActivity.getSecuLoginPacket(this.activity)
                                .getBranchNo();
                        // When the server omits the branch number, it is taken from row 1 of the
                        // arg table at the branch spinner position, or left null when nothing is
                        // selected.
                        if (branchNo == null || branchNo.trim().length() <= 0) {
                            int branchIndex = LoginActivity.getBranchSpinner(this.activity)
                                    .getSelectedItemPosition();
                            if (branchIndex != -1) {
                                branchNo = LoginActivity.getEntrustWay(this.activity)
                                        .getArgTable()[1][branchIndex];
                            } else {
                                branchNo = null;
                            }
                        }
                        sessionNo = LoginActivity.getSecuLoginPacket(this.activity)
                                .getSessionNo();
                        // A stock reply may carry the session under either getter; getSessionNum
                        // is used when getSessionNo is empty.
                        if (LicenseUtil.isEmpty(sessionNo)) {
                            sessionNo = LoginActivity.getSecuLoginPacket(this.activity)
                                    .getSessionNum();
                        }
                        attributes.put("SessionNo", sessionNo);
                        String userCode = LoginActivity.getSecuLoginPacket(this.activity)
                                .getUserCode();
                        if (!LicenseUtil.isEmpty(userCode)) {
                            attributes.put("UserCode", userCode);
                        }
                        clientId = LoginActivity.getSecuLoginPacket(this.activity)
                                .getClientId();
                        // Blank client ids become null, so setClientId never receives whitespace.
                        if (clientId == null || clientId.trim().length() <= 0) {
                            clientId = null;
                        }
                        LoginActivity.getSecuLoginPacket(this.activity).getAlertInfo();
                        // The account's login date is built by buildAccountKey from the reply's
                        // login date and login time.
                        loginDate = TradeAccountHelper.buildAccountKey(
                                LoginActivity.getSecuLoginPacket(this.activity)
                                        .getLoginDate(), LoginActivity
                                        .getSecuLoginPacket(this.activity).getLoginTime());
                        corpEndDate = LoginActivity.getSecuLoginPacket(this.activity)
                                .getCorpEndDate();
                        corpRiskLevel = LoginActivity.getSecuLoginPacket(this.activity)
                                .getCorpRiskLevel();
                        corpRisklevelName = LoginActivity
                                .getSecuLoginPacket(this.activity)
                                .getCorpRisklevelName();
                        corpValidFlag = LoginActivity.getSecuLoginPacket(this.activity)
                                .getValidFlag();
                        assetType = LoginActivity.getSecuLoginPacket(this.activity)
                                .getAssetType();
                        // Only the stock branch reads the corp fields and client rights; for the
                        // other types they stay null.
                        clientRights = LoginActivity.getSecuLoginPacket(this.activity)
                                .getClientRights();

                    } else if (2 == LoginActivity.getEntrustWay(this.activity).getType()
                            && event.getFunctionId() == 28017) {

                        fundAccount = LoginActivity.getFutsLoginPacket(this.activity)
                                .getFundAccount();
                        if (fundAccount == null || fundAccount.trim().length() <= 0) {

                            LicenseUtil.showToast("柜台没有返回资金账号！");
                            return;
                        }

                        branchNo = LoginActivity.getFutsLoginPacket(this.activity)
                                .getBranchNo();
                        if (branchNo == null || branchNo.trim().length() <= 0) {
                            int branchIndex = LoginActivity.getBranchSpinner(this.activity)
                                    .getSelectedItemPosition();
                            if (branchIndex != -1) {
                                branchNo = LoginActivity.getEntrustWay(this.activity)
                                        .getArgTable()[1][branchIndex];
                            } else {
                                branchNo = null;
                            }
                        }
                        // Futures and margin replies supply the init date; for stock it stays
                        // null.
                        initDate = LoginActivity.getFutsLoginPacket(this.activity)
                                .getInitDate();
                        // also carried into the shared SessionNo entry below
                        String futsSessionNo = LoginActivity.getFutsLoginPacket(this.activity)
                                .getSessionNo();
                        sessionNo = futsSessionNo;
                        if (!LicenseUtil.isEmpty(futsSessionNo)) {
                            attributes.put("SessionNo", futsSessionNo);
                        }
                        String userCode = LoginActivity.getFutsLoginPacket(this.activity)
                                .getUserData();
                        if (!LicenseUtil.isEmpty(userCode)) {
                            attributes.put("UserCode", userCode);
                        }

                        // The futures client id goes into the map under client_id, while the
                        // clientId local stays null, so setClientId receives null for this type.
                        String futsClientId = LoginActivity.getFutsLoginPacket(this.activity)
                                .getClientId();
                        if (futsClientId != null && futsClientId.trim().length() > 0) {
                            attributes.put("client_id", futsClientId);
                        }
                        LoginActivity.getFutsLoginPacket(this.activity).getAlertInfo();
                        loginDate = TradeAccountHelper.buildAccountKey(
                                LoginActivity.getFutsLoginPacket(this.activity)
                                        .getLoginDate(), LoginActivity
                                        .getFutsLoginPacket(this.activity).getLoginTime());
                    } else if (3 == LoginActivity.getEntrustWay(this.activity).getType()
                            && (event.getFunctionId() == 200)) {
                        fundAccount = LoginActivity.getMarginLoginPacket(this.activity)
                                .getFundAccount();
                        if ((fundAccount == null) || (fundAccount.trim().length() <= 0)) {
                            this.activity.showToastText("柜台没有返回资金账号！");
                            return;
                        }

                        branchNo = LoginActivity.getMarginLoginPacket(this.activity)
                                .getBranchNo();
                        if (branchNo == null || branchNo.trim().length() <= 0) {
                            int branchIndex = LoginActivity.getBranchSpinner(this.activity)
                                    .getSelectedItemPosition();
                            if (branchIndex != -1) {
                                branchNo = LoginActivity.getEntrustWay(this.activity)
                                        .getArgTable()[1][branchIndex];
                            } else {
                                branchNo = null;
                            }
                        }
                        // sessionNo is read here and again at the end of this branch; that later
                        // read is what the final SessionNo entry gets.
                        sessionNo = LoginActivity.getMarginLoginPacket(this.activity)
                                .getSessionNo();
                        if (!LicenseUtil.isEmpty(sessionNo)) {
                            attributes.put("SessionNo", sessionNo);
                        }
                        String userCode = LoginActivity.getMarginLoginPacket(this.activity)
                                .getUserCode();
                        if (!LicenseUtil.isEmpty(userCode)) {
                            attributes.put("UserCode", userCode);
                        }

                        clientId = LoginActivity.getMarginLoginPacket(this.activity)
                                .getClientId();
                        if ((clientId == null) || clientId.trim().length() <= 0) {
                            clientId = null;
                        }

                        initDate = LoginActivity.getMarginLoginPacket(this.activity)
                                .getInitDate();
                        loginDate = TradeAccountHelper.buildAccountKey(
                                LoginActivity.getMarginLoginPacket(this.activity)
                                        .getLoginDate(), LoginActivity
                                        .getMarginLoginPacket(this.activity).getLoginTime());
                        // assetType is read only for margin and stock; a value of "0" or "1" later
                        // decides the type stored with the account.
                        assetType = LoginActivity.getMarginLoginPacket(this.activity)
                                .getAssetType();

                        // The three user params come only from the margin packet.
                        userParam1 = LoginActivity.getMarginLoginPacket(this.activity)
                                .getUserParam1();
                        userParam2 = LoginActivity.getMarginLoginPacket(this.activity)
                                .getUserParam2();
                        userParam3 = LoginActivity.getMarginLoginPacket(this.activity)
                                .getUserParam3();
                        sessionNo = LoginActivity.getMarginLoginPacket(this.activity)
                                .getSessionNo();
                    }

                    attributes.put("init_date", initDate);
                    attributes.put("corp_end_date", corpEndDate);
                    attributes.put("corp_risk_level", corpRiskLevel);
                    attributes.put("corp_risklevel_name", corpRisklevelName);
                    attributes.put("corp_valid_flag", corpValidFlag);

                    attributes.put("UserParam1", userParam1);
                    attributes.put("UserParam2", userParam2);
                    attributes.put("UserParam3", userParam3);
                    // This put replaces any SessionNo entry made in the branches, so the map ends
                    // with the local sessionNo, or null if none was read.
                    attributes.put("SessionNo", sessionNo);

                    attributes.put("client_rights", clientRights);
                    // The account takes the fund account, the branch number as both branch and op
                    // branch, and the account and password typed on screen.
                    AccountInfo account = new AccountInfo();
                    account.setAttributes(attributes);

                    account.setFundAccount(fundAccount);
                    account.setBranchNo(branchNo);
                    account.setOpBranchNo(branchNo);

                    account.setLoginDate(loginDate);
                    account.setClientId(clientId);

                    account.setAccountContent(LoginActivity.getAccountEdit(
                            this.activity).getText().toString());
                    account.setPassword(LoginActivity.getPasswordEdit(this.activity)
                            .getText().toString());

                    // Name and type are changed on the object returned by copy(), not through the
                    // activity's accessor. Asset type "0" gives type 1 and clears the margin flag.
                    // "1" gives type 3 and sets it. Any other or empty value leaves the copy
                    // unchanged.
                    EntrustWay type = LoginActivity.getEntrustWay(this.activity).copy();
                    if (!LicenseUtil.isEmpty(assetType)) {
                        if ("0".equals(assetType)) {
                            LoginActivity.setMarginLogin(this.activity, false);
                            type.setName("普通交易");
                            type.setType(1);
                        } else if ("1".equals(assetType)) {

                            LoginActivity.setMarginLogin(this.activity, true);
                            type.setName("融资融券");
                            type.setType(3);
                        }

                    }
                    account.setEntrustWay(type);
                    account.setLinkedAccount(LoginActivity
                            .getLinkedAccount(this.activity));
                    // The new account is added to the application's data handler with the flag
                    // true.
                    WinnerApplication.getInstance().getDataHandler()
                            .addAccount(account, true);

                    // A config value named margin_guarantee_submit is read through getTimeout;
                    // unless it is 0 or 4, the data handler's current account is given an empty
                    // AccountInfo as its linked account.
                    int type2 = WinnerApplication.getInstance().getConfig()
                            .getTimeout("margin_guarantee_submit");
                    if ((type2 != 0) && (type2 != 4)) {

                        WinnerApplication.getInstance().getDataHandler()
                                .getCurrentAccount().setLinkedAccount(new AccountInfo());
                    }

                    // Starts an account info query with a null argument.
                    TradeAccountHelper.queryAccountInfo(null);

                    PreferenceStore prefs = PreferenceStore
                            .getInstance(this.activity.getApplicationContext());

                    // saveLoginState runs with the checkbox state before the per-type keys below
                    // are written or removed.
                    LoginActivity.saveLoginState(this.activity, prefs, LoginActivity
                            .getRememberCheckBox(this.activity).isChecked());
                    if (LoginActivity.getRememberCheckBox(this.activity).isChecked()) {

                        // All writes share one database transaction while the store's monitor is
                        // held. Each key ends with the trade type index, so index 2 writes
                        // remember2, account2, acctype2 and branchno2, and every trade type keeps
                        // its own entry. Spinner positions are stored, not item values.
                        synchronized (prefs) {
                            prefs.getDatabase().beginTransaction();
                            prefs.putString("remember" + LoginActivity.getTradeTypeIndex(this.activity),
                                    "true", null);

                            prefs.putString("account" + LoginActivity.getTradeTypeIndex(this.activity),
                                    LoginActivity.getAccountEdit(activity).getText()
                                            .toString(), null);

                            prefs.putString("acctype" + LoginActivity.getTradeTypeIndex(this.activity),
                                    String.valueOf(LoginActivity.getAccountTypeSpinner(activity)
                                            .getSelectedItemPosition()), null);

                            prefs.putString("branchno" + LoginActivity.getTradeTypeIndex(this.activity),
                                    String.valueOf(LoginActivity.getBranchSpinner(activity)
                                            .getSelectedItemPosition()), null);

                            // tradetype carries no suffix; it holds the index of the trade type
                            // used for this login.
                            prefs.putString("tradetype",
                                    String.valueOf(LoginActivity.getTradeTypeIndex(this.activity)),
                                    null);
                            prefs.getDatabase().setTransactionSuccessful();
                            prefs.getDatabase().endTransaction();
                        }

                    } else {
                        // Without remember, the four suffixed keys of this trade type are removed,
                        // while tradetype is left as it was.
                        synchronized (prefs) {
                            prefs.getDatabase().beginTransaction();
                            prefs.remove("remember" + LoginActivity.getTradeTypeIndex(this.activity));
                            prefs.remove("account" + LoginActivity.getTradeTypeIndex(this.activity));

                            prefs.remove("acctype" + LoginActivity.getTradeTypeIndex(this.activity));

                            prefs.remove("branchno" + LoginActivity.getTradeTypeIndex(this.activity));

                            prefs.getDatabase().setTransactionSuccessful();
                            prefs.getDatabase().endTransaction();
                        }
                    }

                    // Reports the login for the fund account with the code "2".
                    TradeQuoteRequests.reportOpRecord(fundAccount, "2");

                    // When the activity was started to lead to a page, a fresh intent carries over
                    // only the web_url extra and the page title, each only when non-null.
                    if (LoginActivity.isOpenPageAfterLogin(activity)) {

                        Intent intent = new Intent();

                        String webUrl = this.activity.getIntent()
                                .getStringExtra("web_url");
                        if (webUrl != null) {
                            intent.putExtra("web_url", webUrl);
                        }

                        String dTitle = LoginActivity.getPageTitle(this.activity);
                        if (dTitle != null) {
                            intent.putExtra("title", dTitle);
                        }

                        // At most one page opens, checked in the order 1-24, 1-25, 1-93; if none
                        // of the three flags is set, nothing opens.
                        if (!activity.isFinishing()) {
                            if (LoginActivity.isTargetPage24(activity)) {
                                ActivityLauncher.openPageWithIntent(activity, "1-24", intent);
                            } else if (LoginActivity.isTargetPage25(activity)) {
                                ActivityLauncher.openPageWithIntent(activity, "1-25", intent);
                            } else if (LoginActivity.isTargetPage93(activity)) {
                                ActivityLauncher.openPageWithIntent(activity, "1-93", intent);
                            }
                        }

                    } else {
                        // Otherwise the launching intent is forwarded with all its extras.
                        Intent intent = this.activity.getIntent();
                        String nextActivityId = intent
                                .getStringExtra("next_activity_id");
                        if (nextActivityId != null) {
                            // A margin login goes to 1-21-9 unless the requested id already starts
                            // with it. For example, 1-21-4 becomes 1-21-9, while 1-21-9-2 opens as
                            // requested.
                            if (LoginActivity.isMarginLogin(activity)
                                    && !nextActivityId.startsWith("1-21-9")) {
                                ActivityLauncher.openPageWithIntent(activity, "1-21-9", intent);
                            } else {
                                ActivityLauncher.openPageWithIntent(activity, nextActivityId, intent);
                            }

                        } else if (event.getFunctionId() == 200) {
                            // Without a next id, function 200 opens 1-21-9 for a margin login and
                            // 1-21-4 otherwise, and 28017 opens 2-6.
                            if (LoginActivity.isMarginLogin(activity)) {
                                ActivityLauncher.openPageWithIntent(activity, "1-21-9", intent);
                            } else {
                                ActivityLauncher.openPageWithIntent(activity, "1-21-4", intent);
                            }

                        } else if (event.getFunctionId() == 28017) {

                            ActivityLauncher.openPageWithIntent(activity, "2-6", intent);
                        }
                    }
                }
            }
        }
    }
}
