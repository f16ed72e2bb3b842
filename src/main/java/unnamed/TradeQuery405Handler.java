/*
 * Wraps a function-405 reply in a TradeQuery set to its first row and posts a TradeQuery405Task.
 * Replies with other function ids, and failures, change nothing.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class TradeQuery405Handler extends NetworkEventHandler{
    TradeQuery405Handler(TradeQuerySender view){
        super();
        this.owner = view;
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onSuccess(Message msg) {
        INetworkEvent event= (INetworkEvent) msg.obj;

        if(event.getFunctionId()==405){
            TradeQuery query = new TradeQuery(event.getMessageBody());
            query.setIndex(0);
            post(new TradeQuery405Task(this,query));
        }
    }

    /**
     * The sender of the fund-flow query, reachable by the posted task through this handler.
     */
    final TradeQuerySender owner;
}
