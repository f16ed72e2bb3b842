/*
 * Receives trade-server replies for the account-opening screen and routes each by function id:
 * 7414 checks whether the fund company is already among the returned rows, 415 fills the mobile,
 * ID-type and ID-number fields from the user's info, and 7421 reports the result of the open
 * request. Every reply, failed or successful, first hides the progress indicator. Parsed data is
 * written back into the activity through its static accessors, so this handler and the activity
 * share the user info and the form views.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundPeripheryOpenAccount;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractAccountOpenActivity;

public class AccountOpenNetworkHandler extends NetworkEventHandler {

    /**
     * Activity whose progress indicator, form fields and dialogs this handler drives; it is also
     * the context for the dialogs built here.
     */
    final FundEtcContractAccountOpenActivity activity; // outer instance

    public AccountOpenNetworkHandler(
            FundEtcContractAccountOpenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailed() {
        this.activity.hideProgress();
    }

    @Override
    public void onSuccess(Message msg) {
        this.activity.hideProgress();
        // The cast assumes msg.obj is an INetworkEvent; any other object throws
        // ClassCastException.
        INetworkEvent event = (INetworkEvent) msg.obj;
        byte[] bytes = event.getMessageBody();
        // Function ids with no case leave the screen unchanged apart from the hidden progress.
        switch (event.getFunctionId()) {
        // Scans every returned row and stops at the first whose fund_company equals
        // getFundCompanyCode(), so the "already open" dialog is shown at most once per reply.
        case 7414:
            TradeQuery tradeQuery = new TradeQuery(bytes);
            for (int i = 0; i < tradeQuery.getRowCount(); i++) {
                tradeQuery.setIndex(i);
                String fundCompany = tradeQuery.getInfoByParam("fund_company");
                if (FundEtcContractAccountOpenActivity.getFundCompanyCode().equals(
                        fundCompany)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(
                            this.activity).setTitle("账户已开")
                            .setMessage("沪市TA账号已开").setPositiveButton(
                                    "确定",
                                    new AccountOpenedOkListener(this))
                            .create();
                    alertDialog.show();
                    break;
                }

            }
            break;
        case 415:
            // The parsed user info is stored on the activity first, because the following lines
            // read it back through getUserInfo.
            FundEtcContractAccountOpenActivity.setUserInfo(this.activity, new UserInfoQuery(bytes));
            FundEtcContractAccountOpenActivity.getMobileEdit(this.activity).setText(
                    FundEtcContractAccountOpenActivity.getUserInfo(this.activity).getMobiletelephone());
            String cardKind = FundEtcContractAccountOpenActivity.getUserInfo(this.activity).getIdKind();

            // The spinner index is the position of cardKind in getInstitutionCodes(); if no entry
            // matches, the selection is left unchanged.
            for (int i = 0; i < FundEtcContractAccountOpenActivity.getInstitutionCodes().length; i++) {
                if (FundEtcContractAccountOpenActivity.getInstitutionCodes()[i].equals(cardKind)) {
                    FundEtcContractAccountOpenActivity.getCardTypeSpinner(this.activity).setSelection(
                            i);
                }
            }
            FundEtcContractAccountOpenActivity.getCardNoEdit(this.activity).setText(
                    FundEtcContractAccountOpenActivity.getUserInfo(this.activity).getIdNo());
            break;
        case 7421:
            FundPeripheryOpenAccount account = new FundPeripheryOpenAccount(
                    bytes);
            // Any error number other than the string "0", null included, counts as failure and is
            // shown with the server's error text; only "0" shows the success dialog.
            if (!"0".equals(account.getErrorNum())) {
                LicenseUtil.showDialogOnMainThread(this.activity, "开户失败,错误信息："
                        + account.getErrorInfo());
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(
                        this.activity).setTitle("开户请求").setMessage(
                        "开户请求发送成功").setPositiveButton("确定",
                        new OpenRequestOkListener(this)).create();
                alertDialog.show();
            }
        }
    }

}
