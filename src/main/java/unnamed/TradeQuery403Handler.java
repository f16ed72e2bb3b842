/*
 * Wraps a function-403 reply in a TradeQuery positioned at its first row and posts a
 * TradeQuery403Task with it. Other function ids and failures are ignored.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class TradeQuery403Handler extends NetworkEventHandler
{
    TradeQuery403Handler(EtfQuerySender view)
    {
        super();
        this.owner = view;
    }

    @Override
    public void onFailed()
    {

    }

    @Override
    public void onSuccess(Message msg)
    {
        INetworkEvent event = (INetworkEvent) msg.obj;

        if (event.getFunctionId() == 403)
        {
            TradeQuery packet = new TradeQuery(event.getMessageBody());
            packet.setIndex(0);
            post(new TradeQuery403Task(this, packet));
        }
    }

    /**
     * The sender that made the request, reachable by the posted task through this handler.
     */
    final EtfQuerySender owner;
}
