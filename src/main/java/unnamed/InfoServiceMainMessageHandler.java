/*
 * Connects network and local messages to an InfoServiceMainActivity. Replies go to onNetworkEvent
 * after progress is hidden. Errors for 20526 and 20527 also run InfoServiceMainRefresh on the UI
 * thread before the base error handling. A message with what 99999 that carries an InfoServiceItem
 * opens that node.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;

public class InfoServiceMainMessageHandler extends NetworkEventHandler {
    final InfoServiceMainActivity activity;

    public InfoServiceMainMessageHandler(InfoServiceMainActivity infoServiceMainActivity) {
        this.activity = infoServiceMainActivity;
    }

    @Override
    public void onFailed() {
        activity.hideProgress();
    }

    @Override
    public void onSuccess(Message message) {
        activity.hideProgress();
        this.activity.onNetworkEvent((INetworkEvent) message.obj);
    }

    @Override
    public void dispatchError(INetworkEvent iNetworkEvent) {
        if (iNetworkEvent.getFunctionId() == 20526 || iNetworkEvent.getFunctionId() == 20527) {
            this.activity.runOnUiThread(new InfoServiceMainRefresh(this));
        }
        super.dispatchError(iNetworkEvent);
    }

    @Override
    public void handleMessage (Message message) {
        // Anything other than a 99999 message, including null, goes to the base handler. A 99999
        // message without an InfoServiceItem is ignored.
        if (message == null || message.what != 99999) {
            super.handleMessage(message);
        } else if (message.obj != null && (message.obj instanceof InfoServiceItem)) {
            InfoServiceItem infoServiceItem = (InfoServiceItem) message.obj;
            // The node opens only when the item differs from the current node by equals, so a
            // repeated selection does nothing. The item is recorded as current after openNode.
            if (InfoServiceMainActivity.getCurrentNode(activity) == null || !InfoServiceMainActivity.getCurrentNode(activity).equals(infoServiceItem)) {
                activity.openNode(infoServiceItem);
                InfoServiceMainActivity.setCurrentNode(activity, infoServiceItem);
            }
        }
    }
}
