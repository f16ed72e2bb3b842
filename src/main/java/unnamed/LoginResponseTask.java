/*
 * Processes a login reply for LoginHandler's activity. On return code 0 with function id 200 it
 * builds an AccountInfo from the SecuLoginPacket and the form fields, links it to the
 * application's current account and opens the next page. A non-zero code shows the error, unless
 * safety is enabled, and clears the password fields. A zero code with another function id only
 * hides progress.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DBWLoginActivity;

import java.util.HashMap;
import java.util.Map;

class LoginResponseTask implements Runnable
{
    final Message message;
    final LoginHandler outer;

    LoginResponseTask(LoginHandler outer1, Message message1)
    {
        outer = outer1;
        message = message1;
    }

    @Override
    public void run()
    {
        Map<String, String> attributes;
        String clientId;
        String loginDateTime;
        String accountContent;
        String password;
        INetworkEvent event;

        event = (INetworkEvent) message.obj;
        // Progress is hidden first, so every outcome clears it, including the early break on a
        // missing fund account.
        outer.activity.hideProgress();
        switch (event.getReturnCode())
        {
        case 0:
            switch (event.getFunctionId())
            {

            // 登陆返回的信息
            case 200:
                SecuLoginPacket packageData = new SecuLoginPacket(event.getMessageBody());
                attributes = new HashMap<String, String>();
                String fundAct = packageData.getFundAccount();
                // A null or whitespace-only fund account aborts the login with a toast, and
                // nothing is stored or opened.
                if (fundAct == null || fundAct.trim().length() <= 0)
                {
                    Toast.makeText(outer.activity, "柜台没有返回资金账号！", Toast.LENGTH_SHORT).show();
                    break;

                }
                String branch = packageData.getBranchNo();
                if (branch == null || branch.trim().length() <= 0)
                {
                    // A blank branch number falls back to row 1, column 0 of the user info's
                    // argument table, so that table must have at least two rows.
                    branch = DBWLoginActivity.getUserInfo(outer.activity).getArgTable()[1][0];
                }

                String interactNo = packageData.getSessionNo();
                if (LicenseUtil.isBlank(interactNo))
                {
                    // The session id comes from getSessionNo, else from getSessionNum. If both are
                    // blank the attribute is stored as null rather than as blank text.
                    interactNo = packageData.getSessionNum();
                }
                attributes.put("SessionNo", interactNo == null || interactNo.trim().length() <= 0 ? null : interactNo);

                String userCode = packageData.getUserCode();
                if (userCode == null || userCode.trim().length() <= 0)
                {
                    userCode = null;
                }

                // When the packet gives no user code, the fund account is used as UserCode.
                if (userCode == null)
                {
                    attributes.put("UserCode", fundAct);
                }
                else
                {
                    attributes.put("UserCode", userCode);
                }

                clientId = packageData.getClientId();
                if (clientId == null || clientId.trim().length() <= 0)
                {
                    clientId = null;
                }

                String loginDate = packageData.getLoginDate();
                String loginTime = packageData.getLoginTime();
                // buildAccountKey combines the packet's login date and time into the single value
                // stored as the login date.
                loginDateTime = TradeAccountHelper.buildAccountKey(loginDate, loginTime);

                AccountInfo account = new AccountInfo();
                account.setAttributes(attributes);
                account.setFundAccount(fundAct);
                account.setBranchNo(branch);
                account.setOpBranchNo(branch);
                account.setLoginDate(loginDateTime);
                account.setClientId(clientId);
                // Account content and password are taken from the form fields as typed, not from
                // the reply.
                accountContent = DBWLoginActivity.getClientIdText(outer.activity).getText().toString();
                account.setAccountContent(accountContent);
                password = DBWLoginActivity.getPasswordEt(outer.activity).getText().toString();
                account.setPassword(password);
                account.setEntrustWay(DBWLoginActivity.getUserInfo(outer.activity));

                // Without answer data the account is built but never linked or opened, and no
                // success toast appears.
                if (packageData != null && packageData.getAnsDataObj() != null)
                {
                    Intent intent = new Intent();

                    if (DBWLoginActivity.isDbwLogin(outer.activity))
                    {
                        intent.putExtra("dbw", true);
                    }
                    else
                    {
                        intent.putExtra("dbw", false);
                    }
                    // The linked account is set even if the activity is finishing; in that case
                    // only the page launch and the toast are skipped.
                    WinnerApplication.getInstance().getDataHandler().getCurrentAccount().setLinkedAccount(account);
                    if (!outer.activity.isFinishing())
                    {
                        ActivityLauncher.openPageWithIntent(outer.activity, "1-21-9-4-1", intent);
                        outer.activity.showToastText("登录成功！");
                    }
                }
                break;
            }
            break;

        default:

            // Only the toast depends on the safety flag. The password field is cleared on every
            // failure, and the safety field is cleared only when it exists.
            if (!DBWLoginActivity.isSafetyEnabled(outer.activity))
            {
                Toast.makeText(outer.activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
            }
            DBWLoginActivity.getPasswordEt(outer.activity).setText("");
            if (DBWLoginActivity.getSafetyPassword(outer.activity) != null)
            {
                DBWLoginActivity.getSafetyPassword(outer.activity).setText("");
            }
            break;
        }
    }
}
