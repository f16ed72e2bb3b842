/*
 * Posted by LinkageStockHandler with a stock lookup result. It shows the name and, when name and
 * exchange type are both non-blank, passes the query to the group's callback; a name of only
 * spaces counts as not found.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.winner.application.hsactivity.trade.items.LinkageViewGroup;

class LinkageStockUpdater implements Runnable
{
    LinkageStockUpdater(LinkageStockHandler handler, MacsStockExQuery stockEx, String exType)
    {
        this.outer = handler;
        this.query = stockEx;
        this.exchangeType = exType;
    }

    @Override
    public void run()
    {
        outer.group.nameEdit.setText(query.getStockName());

        if (query.getStockName().trim().length() > 0 && exchangeType.trim().length() > 0)
        {
            if (LinkageViewGroup.callbackOf(outer.group) != null)
            {
                LinkageViewGroup.callbackOf(outer.group).onStockSelected(query);
            }
        }
        // 未查到股票时改查ETF代码
        else if (LinkageViewGroup.inputCode != null)
        {
            // The returned request id is stored so the group's id check accepts the ETF reply and
            // ignores late replies to the stock query.
            LinkageViewGroup.setRequestIdOf(outer.group, TradeQuoteRequests.queryEtfCodeInfoByStock(LinkageViewGroup.inputCode,
                    LinkageViewGroup.handlerOf(outer.group)));
        }
    }

    final LinkageStockHandler outer;
    final MacsStockExQuery query;
    final String exchangeType;

}
