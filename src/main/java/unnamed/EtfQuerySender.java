/*
 * Sends an entrustable-amount query for an ETF screen's code, account and exchange type. Replies
 * go to a TradeQuery403Handler that holds this sender, so its view and the text view set later
 * stay reachable from the reply path.
 */
package unnamed;

import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.items.TradeETFAbstractView;

public class EtfQuerySender
{

    EtfQuerySender(TradeETFAbstractView view)
    {
        this.view = view;
        this.handler = new TradeQuery403Handler(this);
    }

    public void sendQuery()
    {
        TradeQuoteRequests.queryEntrustable(handler, view.getEntrustCode(),
            view.getStockAccount(), TradeAccountHelper.isMarginAccount(),
            view.getEntrustExchangeType());
    }

    public void setTextView(TextView textView){
        this.textView = textView;
    }

    final TradeETFAbstractView view;
    NetworkEventHandler handler;
    TextView textView;
}
