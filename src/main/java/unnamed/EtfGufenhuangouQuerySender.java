/*
 * Sends the entrustable-amount query for the share swap screen. It uses that screen's stock code,
 * loaded account and exchange type, and replies go to the 403 handler built by the parent
 * constructor.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.items.TradeETFgufenhuangouView;

public class EtfGufenhuangouQuerySender extends EtfQuerySender
{
    EtfGufenhuangouQuerySender(TradeETFgufenhuangouView view)
    {
        super(view);
        this.view2 = view;
    }

    @Override
    public void sendQuery()
    {
        TradeQuoteRequests.queryEntrustable(handler, view2.getStockCode(),
            view2.loadAccountAdapter(),
            TradeAccountHelper.isMarginAccount(),
            view2.getExchangeType());
    }
    
    final TradeETFgufenhuangouView view2;
}
