/*
 * Receives network replies for the fund conversion screen and hides the progress indicator on
 * every outcome. Successful replies go to a FundConvertResultTask on the UI thread, which branches
 * on the function id. Errors for function 7405 get their own dialog task, and other errors fall
 * back to the base handler.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;

public class FundConvertEventHandler extends NetworkEventHandler {
    final FundPanHouZhuanHuanActivity activity;

    public FundConvertEventHandler(FundPanHouZhuanHuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed() {
        this.activity.hideProgress();
    }

    @Override
    public void onSuccess(Message msg) {
        this.activity.hideProgress();
        INetworkEvent networkEvent = (INetworkEvent) msg.obj;
        // The body is read here and passed along with the event, so the task parses it on the UI
        // thread.
        this.activity.runOnUiThread(new FundConvertResultTask(this, networkEvent, networkEvent.getMessageBody()));
    }

    @Override
    public void dispatchError(INetworkEvent response) {
        this.activity.hideProgress();
        if (response.getFunctionId() == 7405) {
            this.activity.runOnUiThread(new ShowConvertErrorTask(this, response));
        } else {
            super.dispatchError(response);
        }
    }
}
