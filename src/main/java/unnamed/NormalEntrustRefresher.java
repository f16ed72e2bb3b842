/*
 * Starts an account reload on refresh unless a query is already marked busy. The flag is set
 * before the reload and is not cleared here, so refreshes do nothing until it is reset.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

public class NormalEntrustRefresher implements RefreshListener
{
    public NormalEntrustRefresher(TradeNormalEntrustView view)
    {
        this.view = view;
    }

    @Override
    public void refresh()
    {
        if (!TradeNormalEntrustView.isQueryBusy(view))
        {
            TradeNormalEntrustView.setQueryBusy(view, true);
            TradeNormalEntrustView.requestAccountReload(view);
        }
    }

    final TradeNormalEntrustView view;
}
