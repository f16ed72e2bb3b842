/*
 * On each refresh request, reloads the account list of the ETF view this refresher was built with.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.items.TradeETFAbstractView;

public class EtfViewRefresher implements RefreshListener
{
    public EtfViewRefresher(TradeETFAbstractView view)
    {
        this.view = view;
    }

    @Override
    public void refresh()
    {
        TradeETFAbstractView.refreshAccounts(view);
    }

    final TradeETFAbstractView view;
}
