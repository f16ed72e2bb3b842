/*
 * Keeps each successful reply in the event field and posts a NormalEntrustTask that reads it
 * through this handler; failures are ignored.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

public class NormalEntrustEventHandler extends NetworkEventHandler
{
    public NormalEntrustEventHandler(TradeNormalEntrustView view)
    {
        super();
        this.view = view;
    }

    @Override
    public void onFailed()
    {
        return;
    }

    @Override
    public void onSuccess(Message msg)
    {
        this.event = (INetworkEvent) msg.obj;
        post(new NormalEntrustTask(this));
    }

    final TradeNormalEntrustView view;
    /**
     * Overwritten by each success, so a task sees the most recent event stored before it runs.
     */
    INetworkEvent event;
}
