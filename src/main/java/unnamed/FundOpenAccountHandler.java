/*
 * Handles network replies for the fund account opening screen. Each message carrying an
 * INetworkEvent hides the progress indicator, and failed events show their error text. Successful
 * events are parsed by function id: 415 loads the client's details, 7417 builds the fund company
 * list for a spinner, and 7418 reports the opening result. Parsed packets are kept on the activity
 * through its static setters, and UI work is posted as runOnUiThread tasks.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundCompanyQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryUserInfo;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.fund.FundOpenAccountActivity;

public class FundOpenAccountHandler extends Handler {
    final FundOpenAccountActivity activity;

    public FundOpenAccountHandler(FundOpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages without an INetworkEvent payload are ignored, and the progress indicator is
        // left as it is.
        if (msg.obj instanceof INetworkEvent) {
            this.activity.hideProgress();
            INetworkEvent event = (INetworkEvent) msg.obj;
            byte[] bts = event.getMessageBody();
            if (NetworkGateway.isSuccess(event)) {
                switch (event.getFunctionId()) {
                    case 415:
                        FundOpenAccountActivity.setUserInfo(this.activity, new QueryUserInfo(bts));
                        // The details are used only when the error number is "0" and answer data
                        // exists; otherwise the packet's error text is shown as a status message.
                        if (FundOpenAccountActivity.getUserInfo(this.activity).getErrorNum().equals("0") && FundOpenAccountActivity.getUserInfo(this.activity).getAnsDataObj() != null) {
                            FundOpenAccountActivity.getUserInfo(this.activity).beforeFirst();
                            // Exactly one row is required; zero or several rows clear the stored
                            // user info, so nothing is filled in.
                            if (FundOpenAccountActivity.getUserInfo(this.activity).getRowCount() == 1) {
                                String clientName = FundOpenAccountActivity.getUserInfo(this.activity).getClientName();
                                String iDNum = FundOpenAccountActivity.getUserInfo(this.activity).getIDNum();
                                String zipCode = FundOpenAccountActivity.getUserInfo(this.activity).getZipCode();
                                String mobilePhone = FundOpenAccountActivity.getUserInfo(this.activity).getMobilePhone();
                                String phoneCode = FundOpenAccountActivity.getUserInfo(this.activity).getPhoneCode();
                                // The five fields are read here and copied into the task, which
                                // fills the form on the UI thread.
                                this.activity.runOnUiThread(new FillUserInfoTask(this, clientName, iDNum, zipCode, mobilePhone, phoneCode));
                                return;
                            }
                            FundOpenAccountActivity.setUserInfo(this.activity, null);
                            return;
                        }
                        this.activity.showStatusMessage(FundOpenAccountActivity.getUserInfo(this.activity).getErrorInfo());
                        return;
                    case 7417:
                        FundOpenAccountActivity.setFundCompanyQuery(this.activity, new FundCompanyQuery(bts));
                        // An empty company list clears the stored query and leaves the spinner
                        // untouched.
                        if (FundOpenAccountActivity.getFundCompanyQuery(this.activity).getRowCount() == 0) {
                            FundOpenAccountActivity.setFundCompanyQuery(this.activity, null);
                            return;
                        }
                        int index = 0;
                        // beforeFirst rewinds the cursor so the nextRow loop visits every row; the
                        // array is sized by the row count, so three companies fill indices 0 to 2.
                        FundOpenAccountActivity.getFundCompanyQuery(this.activity).beforeFirst();
                        CharSequence[] charSequences = new CharSequence[FundOpenAccountActivity.getFundCompanyQuery(this.activity).getRowCount()];
                        while (FundOpenAccountActivity.getFundCompanyQuery(this.activity).nextRow()) {
                            charSequences[index] = FundOpenAccountActivity.getFundCompanyQuery(this.activity).getExchangeName();
                            index++;
                        }
                        ArrayAdapter<CharSequence> spinnerAdapter = new ArrayAdapter(this.activity, 17367048, charSequences);
                        spinnerAdapter.setDropDownViewResource(17367049);
                        // The adapter is built on this handler's thread but attached to the
                        // spinner by the task on the UI thread.
                        this.activity.runOnUiThread(new ShowCompanyListTask(this, spinnerAdapter));
                        return;
                    case 7418:
                        FundOpenAccountPakcet fundOpenAccountPakcet = new FundOpenAccountPakcet(bts);
                        // Error number "0" means success; any other value stores the packet's
                        // error text in the activity's defaultMessage before the error task is
                        // posted.
                        if (fundOpenAccountPakcet.getErrorNum().equals("0")) {
                            this.activity.runOnUiThread(new ShowOpenAccountSuccessTask(this));
                            return;
                        }
                        this.activity.defaultMessage = fundOpenAccountPakcet.getErrorInfo();
                        this.activity.runOnUiThread(new ShowOpenAccountErrorTask(this));
                        return;
                    default:
                        return;
                }
            }
            // Reached only when NetworkGateway does not count the event as a success; the event's
            // own error text is shown.
            this.activity.showStatusMessage(event.getErrorInfo());
        }
    }
}
