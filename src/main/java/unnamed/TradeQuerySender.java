/*
 * Sends a fund-flow query with 0 as its first argument. The reply goes to a TradeQuery405Handler
 * holding this sender, through which the view and the text view set later stay reachable.
 */
package unnamed;

import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.items.TradeETFAbstractView;

public class TradeQuerySender
{
    public TradeQuerySender(TradeETFAbstractView view)
    {
        this.view = view;
        this.handler = new TradeQuery405Handler(this);
    }

    public void sendQuery()
    {
        TradeQuoteRequests.queryFundFlow(0, handler);
    }

    public void setTextView(TextView textView)
    {
        this.textView = textView;
    }

    final TradeETFAbstractView view;
    NetworkEventHandler handler;
    TextView textView;
}
