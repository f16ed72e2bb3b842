/*
 * Receives the reply to a futures cancel request on the detail screen. Any nonzero return code is
 * shown as a toast. Otherwise, a reply with a body, function id 1005 and answer data opens a
 * success dialog whose close button uses CancelResultCloseListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustCancelPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesDetailActivity;

public class FuturesCancelResultHandler extends Handler {
    final FuturesDetailActivity activity;

    public FuturesCancelResultHandler(FuturesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.hideProgress();
        // The payload is cast without a type check, so every message sent to this handler must
        // carry an INetworkEvent.
        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event.getReturnCode() != 0) {
            this.activity.hideProgress();
            LicenseUtil.showToast(event.getErrorInfo());
            return;
        }
        int requestID = event.getFunctionId();
        byte[] bts = event.getMessageBody();
        // A successful reply without a body ends here, with nothing shown beyond hiding the
        // indicator.
        if (bts != null) {
            this.activity.hideProgress();
            switch (requestID) {
                case 1005:
                    FutsEntrustCancelPacket ret = new FutsEntrustCancelPacket(bts);
                    // Without answer data, no dialog appears.
                    if (ret != null && ret.getAnsDataObj() != null) {
                        new AlertDialog.Builder(this.activity).setIcon(17301569).setMessage("期货撤单成功！").setTitle("撤单结果").setPositiveButton("关闭", new CancelResultCloseListener(this)).show();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
