/*
 * Handles replies for the agreement signing screen; only function 207 is acted on, and every reply
 * first hides progress.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.stock.CustomerAddAuthority;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractAgreementSignActivity;

// Implements the agreement sign success handling
public class SignAgreementNetworkHandler extends NetworkEventHandler {

    final FundEtcContractAgreementSignActivity activity; // outer instance

    public SignAgreementNetworkHandler(
            FundEtcContractAgreementSignActivity activity) {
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
        INetworkEvent event = (INetworkEvent) msg.obj;
        byte[] bytes = event.getMessageBody();
        switch (event.getFunctionId()) {
        case 207:
            CustomerAddAuthority addAuthority = new CustomerAddAuthority(
                    bytes);
            // Error number "0" is the only success; any other value, null included, shows the
            // failure dialog with the server's error text.
            if (!"0".equals(addAuthority.getErrorNum())) {
                LicenseUtil.showDialogOnMainThread(this.activity, "签署失败,错误信息："
                        + addAuthority.getErrorInfo());
            } else {
                LicenseUtil.showDialogOnMainThread(this.activity, "签署成功");
                // On success the submit button is disabled and the status text set, so the
                // agreement cannot be submitted again from this screen; the class-level
                // agreement-unsigned flag is also set to false.
                FundEtcContractAgreementSignActivity.getSubmitButton(this.activity).setEnabled(false);
                FundEtcContractAgreementSignActivity.getStatusView(this.activity).setText("已签署");
                FundEtcContractAgreementSignActivity.setAgreementUnsigned(false);
            }
            break;
        }
    }

}
