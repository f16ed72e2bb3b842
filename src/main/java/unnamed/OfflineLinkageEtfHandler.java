/*
 * Handles ETF code lookups for the offline linkage group, ignoring replies whose event id differs
 * from the group's second request id. A reply with rows selects its first row and posts an
 * OfflineLinkageEtfUpdater. An empty reply or a failure posts the group's listener back to it, and
 * an empty reply also warns that the code does not exist.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.items.OfflineLinkageViewGroup;

public class OfflineLinkageEtfHandler extends NetworkEventHandler
{

    public OfflineLinkageEtfHandler(OfflineLinkageViewGroup group)
    {
        super();
        this.group = group;
    }

    @Override
    public void onFailed()
    {
        OfflineLinkageViewGroup.postListenerFor(group, OfflineLinkageViewGroup.listenerOf(group));
    }

    @Override
    public void onSuccess(Message msg)
    {
        INetworkEvent event = (INetworkEvent) msg.obj;
        EtfCodeInfoQuery etfCodeInfoQuery = new EtfCodeInfoQuery(event.getMessageBody());

        if (OfflineLinkageViewGroup.requestId2Of(group) != event.getEventId())
            return;
        
        if (etfCodeInfoQuery.getRowCount() >= 1)
        {
            etfCodeInfoQuery.setIndex(0);
            String exType = etfCodeInfoQuery.getExchangeType();
            post(new OfflineLinkageEtfUpdater(this, etfCodeInfoQuery, exType));
        }
        else if (etfCodeInfoQuery.getRowCount() <= 0)
        {
            OfflineLinkageViewGroup.postListenerFor(group, OfflineLinkageViewGroup.listenerOf(group));
            LicenseUtil.showToast("输入的股票代码不存在！");

        }
    }

    final OfflineLinkageViewGroup group;

}
