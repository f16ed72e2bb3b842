/*
 * Posted by LinkageStockHandler after an ETF code lookup. It shows the found name, then passes the
 * query to the group's callback when both name and exchange type are non-blank. Otherwise it hands
 * the callback back to the group and shows a no-such-security toast.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.application.hsactivity.trade.items.LinkageViewGroup;

class LinkageEtfUpdater implements Runnable
{
    LinkageEtfUpdater(LinkageStockHandler handler, EtfCodeInfoQuery etfCodeQuery, String exType)
    {
        this.outer = handler;
        this.query = etfCodeQuery;
        this.exchangeType = exType;
    }

    @Override
    public void run()
    {
        outer.group.nameEdit.setText(query.getStockName());

        // A name made only of spaces counts as not found, because both values are trimmed before
        // the length check.
        if (query.getStockName().trim().length() > 0 && exchangeType.trim().length() > 0)
        {
            if (LinkageViewGroup.callbackOf(outer.group) != null)
            {
                LinkageViewGroup.callbackOf(outer.group).onEtfSelected(query);
            }
        }
        else
        {
            outer.group.requestCallback(LinkageViewGroup.callbackOf(outer.group));
            LicenseUtil.showToast("无此证券代码");
        }
    }

    final LinkageStockHandler outer;
    final EtfCodeInfoQuery query;
    final String exchangeType;

}
