/*
 * Handles network replies for the entrust screen. A null reply counts as a failure, and a nonzero
 * return code shows an error dialog and then runs the failure path. A reply whose function id
 * equals the activity's buy function id shows progress and goes to handleEntrustResult; any other
 * reply goes to dispatchEvent.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

public class EntrustNetworkCallback extends NetworkEventHandler {
    final EntrustActivity activity;

    public EntrustNetworkCallback(EntrustActivity activity){
        this.activity=activity;
    }


    @Override
    public void onFailed(){

        if (activity.isProgressShowing()) {
            activity.hideProgress();
        }

        if (!activity.isOkButtonEnabled()) {
            // The button is re-enabled through a task posted with runOnUiThread rather than
            // directly from this callback.
            activity.runOnUiThread(new EnableOkButtonTask(this));
        }

    }

    @Override
    public void onSuccess(Message msg){

        INetworkEvent result = (INetworkEvent) msg.obj;

        if (result == null) {
            onFailed();
            return;
        }

        if (result.getReturnCode() != 0) {
            showErrorInfo(result);
            return;
        }

        if (result.getFunctionId() == activity.buyFunctionId) {

            activity.showProgress(true);
            activity.handleEntrustResult(result);
            return;
        }

        activity.dispatchEvent(result);
    }

    @Override
    protected void showErrorInfo(INetworkEvent msg){

        String errMsg = new TablePacket(msg.getMessageBody()).getErrorInfo();
        String errNo = msg.getErrorNo();
        // The dialog shows the event's own error info; onFailed then hides progress and re-enables
        // the OK button.
        activity.showErrorDialog(msg.getErrorInfo());

        onFailed();
    }

}
