/*
 * Handles the network result of a master-slave fund transfer for its activity. A failure hides the
 * progress indicator, and a success hands the message to a runnable on the UI thread. A data error
 * shows an alert with the event's error info, whose close button uses a listener that holds this
 * callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankMasterSlaveActivity;

public class MasterSlaveTransferCallback extends NetworkEventHandler {
    final MultiBankMasterSlaveActivity refresh;

    public MasterSlaveTransferCallback(MultiBankMasterSlaveActivity this$0) {
        this.refresh = this$0;
    }

    @Override
    public void onFailed() {
        this.refresh.hideProgress();
    }

    @Override
    public void onSuccess(Message message) {
        // The result is posted with runOnUiThread, so the runnable works with views on the UI
        // thread whatever thread calls this method.
        this.refresh.runOnUiThread(new MasterSlaveTransferResultRunnable(this, message));
    }

    @Override
    protected void onDataError(INetworkEvent iNetworkEvent) {
        new AlertDialog.Builder(this.refresh).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("\u5173\u95ed", new MasterSlaveErrorCloseListener(this)).setTitle("\u4e3b\u8f85\u8d44\u91d1\u5212\u8f6c").setMessage(iNetworkEvent.getErrorInfo()).show();
    }
}
