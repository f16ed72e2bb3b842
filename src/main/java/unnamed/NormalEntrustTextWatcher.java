/*
 * Watches the code field. Changes made while the view is notifying, and text equal to the current
 * stock's code, are skipped. A code whose length equals getPrecision resets the view and starts a
 * stock lookup, and every change that is not skipped also tells the listener to clear.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

public class NormalEntrustTextWatcher implements TextChangeListener
{
    public NormalEntrustTextWatcher(TradeNormalEntrustView view)
    {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s)
    {
        if (TradeNormalEntrustView.isNotifying(view))
            return;
        if (TradeNormalEntrustView.getStockInfo(view) != null
                && TradeNormalEntrustView.getStockInfo(view).getCode().equals(s.toString()))
            return;
        // If getPrecision returns 6, "60051" only triggers onClear. "600519" resets the view,
        // blanks the exchange type and sends the query before onClear.
        if (s.length() == TradeNormalEntrustView.getPrecision(view))
        {
            view.reset(false);
            TradeNormalEntrustView.setExchangeType(view, "");
            TradeQuoteRequests.queryStockEx(view.queryCallback, 0, s.toString());
        }
        if (view.listener != null)
            view.listener.onClear();
    }

    final TradeNormalEntrustView view;
}
