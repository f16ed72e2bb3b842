/*
 * Posted with a non-empty ETF lookup. It shows the found name and passes the query to the group's
 * listener when name and exchange type are both non-blank. Otherwise it posts the listener back to
 * the group and shows a no-such-security toast.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.application.hsactivity.trade.items.OfflineLinkageViewGroup;

class OfflineLinkageEtfUpdater implements Runnable
{
    OfflineLinkageEtfUpdater(OfflineLinkageEtfHandler handler, EtfCodeInfoQuery etfCodeQuery,
            String exType)
    {
        this.outer = handler;
        this.query = etfCodeQuery;
        this.exchangeType = exType;
    }

    @Override
    public void run()
    {
        outer.group.nameEdit.setText(query.getStockName());

        // Trimming makes a name or exchange type of only spaces count as missing.
        if (query.getStockName().trim().length() > 0 && exchangeType.trim().length() > 0)
        {
            if (OfflineLinkageViewGroup.listenerOf(outer.group) != null)
            {
                OfflineLinkageViewGroup.listenerOf(outer.group).onEtfSelected(query);
            }
        }
        else
        {
            OfflineLinkageViewGroup.postListenerFor(outer.group, OfflineLinkageViewGroup.listenerOf(outer.group));
            LicenseUtil.showToast("无此证券代码");
        }
    }

    final OfflineLinkageEtfHandler outer;
    final EtfCodeInfoQuery query;
    final String exchangeType;

}
