/*
 * Builds the node list of an InfoServiceListActivity from a 20018 reply. The packet is rewound; if
 * it has a first row, collectNodesFor fills the list from it. showNodesFor then receives the list
 * even when it is empty, so an empty reply shows no nodes. Progress is hidden on every success and
 * failure, and other function ids are ignored.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceListActivity;

import java.util.ArrayList;

public class InfoServiceListMessageHandler extends NetworkEventHandler {
    final InfoServiceListActivity activity;

    public InfoServiceListMessageHandler(InfoServiceListActivity infoServiceListActivity) {
        this.activity = infoServiceListActivity;
    }

    @Override
    public void onFailed() {
        this.activity.hideProgress();
    }

    @Override
    public void onSuccess(Message message) {
        this.activity.hideProgress();
        INetworkEvent iNetworkEvent = (INetworkEvent) message.obj;
        switch (iNetworkEvent.getFunctionId()) {
            case 20018:
                InfoServiceNoQuery infoServiceNoQuery = new InfoServiceNoQuery(iNetworkEvent.getMessageBody());
                infoServiceNoQuery.beforeFirst();
                ArrayList arrayList = new ArrayList();
                if (infoServiceNoQuery.nextRow()) {
                   InfoServiceListActivity.collectNodesFor(this.activity, infoServiceNoQuery, arrayList);
                }
                InfoServiceListActivity.showNodesFor(this.activity, arrayList);
            default:
        }
    }
}
