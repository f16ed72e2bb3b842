/*
 * Handles stock and ETF picks on the purchase screen. Each pick stores the chosen query on the
 * view, loads accounts for its exchange, refreshes the price tip, and sends a code-and-name quote
 * to the view callback if one is set. reset blanks the enable-price and amount fields and drops
 * both stored queries.
 */
package unnamed;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFshengouView;

public class EtfShengouListener implements EtfSelectionListener
{
    public EtfShengouListener(TradeETFshengouView view)
    {
        this.view = view;
    }

    @Override
    public void reset()
    {
        TradeETFshengouView.getEnablePriceView(view).setText("");
        TradeETFshengouView.getAmountEdit(view).setText("");
        // Both queries are cleared so that no earlier pick from either path survives a reset.
        this.view.etfCodeQuery = null;
        this.view.stockQuery = null;
    }

    @Override
    public void onStockSelected(MacsStockExQuery stockQuery)
    {

        // Set before anything else because the following lines read the query back through
        // view.stockQuery rather than the parameter.
        view.stockQuery = stockQuery;
        view.setAccountList(this.view.stockQuery.getExchangeType());
        // Called after setAccountList, so the refresh sees the newly selected exchange.
        this.view.showPriceTip();
        StockQuote quote = new StockQuote();
        quote.setCodeInfo(new CodeInfo(view.stockQuery.getStockCode(), (int) view.stockQuery
                .getStockType()));
        quote.setName(view.stockQuery.getStockName());

        if (view.callback != null)
        {
            view.callback.onCodeSelected(quote);
        }
    }

    @Override
    public void onEtfSelected(EtfCodeInfoQuery etfCodeQuery)
    {
        // The ETF query is stored before showPriceTip, so the refresh can read it.
        view.etfCodeQuery = etfCodeQuery;
        view.setAccountList(view.etfCodeQuery.getExchangeType());
        this.view.showPriceTip();
        StockQuote quote = new StockQuote();
        CodeInfo info = new CodeInfo();
        // Only the code is set here; the stock path also passes the stock type.
        info.setCode(view.etfCodeQuery.getStockCode());
        quote.setCodeInfo(info);
        quote.setName(view.etfCodeQuery.getStockName());
        if (view.callback != null)
        {
            view.callback.onCodeSelected(quote);
        }
    }

    final TradeETFshengouView view;

}
