/*
 * Turns a function-300 reply into an EntrustStockPacket and posts an EtfShuhuiEntrustTask with it.
 * Replies with other function ids are dropped, and failures do nothing.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFshuhuiView;

public class EtfShuhuiEntrustHandler extends NetworkEventHandler
{
    public EtfShuhuiEntrustHandler(TradeETFshuhuiView view)
    {
        super();
        this.view = view;
    }

    @Override
    public void onFailed()
    {

    }


    @Override
    public void onSuccess(Message msg)
    {
        INetworkEvent event = (INetworkEvent) msg.obj;

        if (event.getFunctionId() == 300)
        {
            EntrustStockPacket packet = new EntrustStockPacket(event.getMessageBody());
            post(new EtfShuhuiEntrustTask(this, packet));
        }
    }

    /**
     * The redemption screen, reachable by the posted task, which receives this handler.
     */
    final TradeETFshuhuiView view;
}
