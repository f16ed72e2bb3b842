/*
 * Receives network results for the balance query. Successes are posted to the UI thread as a
 * BankPostBalanceResultRunnable, and failures hide the activity's progress indicator. Error events
 * for two function ids are not passed to the parent's handling; they show a dialog that reports
 * the request as accepted and gives the activity's serial number.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

public class BankPostBalanceHandler extends NetworkEventHandler {
    final BankPostBalanceActivity activity;

    public BankPostBalanceHandler(BankPostBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchError(INetworkEvent event) {
        // For these two ids the error still produces a success-style message, telling the user to
        // look up the transfer history using the serial number.
        if ((event.getFunctionId() != 501) && (event.getFunctionId() != 0x3F4)) {
            super.dispatchError(event);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("委托成功, 请到转账流水界面查询, 委托编号:");
            builder.append(BankPostBalanceActivity.getSerialNo(this.activity));
            new AlertDialog.Builder(this.activity).setIcon(17301543).setNegativeButton("关闭", null).setTitle("余额查询").setMessage(builder.toString()).show();
        }
        return;
    }

    @Override
    public void onFailed() {
        this.activity.hideProgress();
        return;
    }

    @Override
    public void onSuccess(Message message) {
        // Posting through runOnUiThread keeps the result's view updates on the UI thread, whatever
        // thread delivered the message.
        this.activity.runOnUiThread(new BankPostBalanceResultRunnable(this, message));
        return;
    }
}
