/*
 * Handles the linkage group's code lookups, ignoring any reply whose event id is not the group's
 * current request id. A function-217 stock reply with rows posts a LinkageStockUpdater, and an
 * empty one falls back to an ETF code query for the typed code. A function-6304 ETF reply with
 * rows posts a LinkageEtfUpdater. An empty one returns the callback to the group and warns that
 * the entered code does not exist.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.items.LinkageViewGroup;

public class LinkageStockHandler extends NetworkEventHandler
{
   
    public LinkageStockHandler(LinkageViewGroup group)
    {
        super();
        this.group = group;
    }

    @Override
    public void onFailed()
    {

    }


    @Override
    public void onSuccess(Message msg)
    {
        INetworkEvent event = (INetworkEvent) msg.obj;

        // Drops replies to superseded requests, so only the latest lookup updates the group.
        if (LinkageViewGroup.requestIdOf(group) != event.getEventId())
            return;

        if (event.getFunctionId() == 217)
        {
            MacsStockExQuery stockEx = new MacsStockExQuery(event.getMessageBody());
            if (stockEx.getRowCount() >= 1)
            {
                // The first row is selected before the exchange type is read, so only that row is
                // used.
                stockEx.setIndex(0);
                String exType = stockEx.getExchangeType();
                post(new LinkageStockUpdater(this, stockEx, exType));
            }
            else if (stockEx.getRowCount() <= 0 && LinkageViewGroup.inputCode != null)
            {
                TradeQuoteRequests.queryEtfCodeInfo(LinkageViewGroup.inputCode, LinkageViewGroup.handlerOf(group));
            }
        }
        else if (event.getFunctionId() == 6304)
        {
            EtfCodeInfoQuery etfCodeInfoQuery = new EtfCodeInfoQuery(event.getMessageBody());
            if (etfCodeInfoQuery.getRowCount() >= 1)
            {
                etfCodeInfoQuery.setIndex(0);
                String exType = etfCodeInfoQuery.getExchangeType();
                post(new LinkageEtfUpdater(this, etfCodeInfoQuery, exType));
            }
            else if (etfCodeInfoQuery.getRowCount() <= 0)
            {
                group.requestCallback(LinkageViewGroup.callbackOf(group));
                LicenseUtil.showToast("输入的股票代码不存在！");

            }
        }
    }

    final LinkageViewGroup group;
}
