/*
 * Handles network replies for a FundRiskChecker page, hiding the activity's progress indicator
 * before dispatch. Successful replies go by function id: 7424 to the rule query handler, 7423 to
 * the risk result display, and 7425 to a status message or an error dialog. On errors, 7424 is
 * dropped silently, 7423 is still shown as a risk result, and the rest go to the base handler.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundTradeRiskPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class FundSettingEventHandler extends NetworkEventHandler {
    final FundRiskChecker page;

    FundSettingEventHandler(FundRiskChecker fundRiskChecker) {
        this.page = fundRiskChecker;
    }

    /**
     * Failures leave the progress indicator as it is.
     */
    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        this.page.activity.hideProgress();
        if (7424 == event.getFunctionId()) {
            this.page.handleRuleQuery(new TablePacket(event.getMessageBody()));
        } else if (7423 == event.getFunctionId()) {
            this.page.showRiskResult(new FundTradeRiskPacket(event.getMessageBody()));
        } else if (7425 == event.getFunctionId()) {
            // A success callback can still carry a nonzero return code; only 0 is reported as
            // saved.
            if (event.getReturnCode() == 0) {
                this.page.activity.showStatusMessage("设置成功.");
            } else {
                this.page.activity.runOnUiThread(new ShowErrorDialogTask(this, event));
            }
        }
    }

    @Override
    public void dispatchError(INetworkEvent response) {
        this.page.activity.hideProgress();
        if (7424 != response.getFunctionId()) {
            if (7423 == response.getFunctionId()) {
                this.page.showRiskResult(new FundTradeRiskPacket(response.getMessageBody()));
            } else {
                super.dispatchError(response);
            }
        }
    }
}
