/*
 * Handles stock and ETF picks on the subscription screen. The chosen query is stored on the view,
 * the account list follows its exchange, and a quote of code and name goes to the view callback
 * when one is set. reset blanks the enable-price and amount fields and drops both queries.
 */
package unnamed;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFrengouView;

public class EtfRengouListener implements EtfSelectionListener
{
    public EtfRengouListener(TradeETFrengouView view)
    {
        this.view = view;
    }

    @Override
    public void reset()
    {
        TradeETFrengouView.getEnablePriceView(view).setText("");
        TradeETFrengouView.getAmountEdit(view).setText("");
        this.view.etfCodeQuery = null;
        this.view.stockQuery = null;
    }

    @Override
    public void onStockSelected(MacsStockExQuery stockQuery)
    {

        // Stored first because the lines below read the query back through the view field, not the
        // parameter.
        view.stockQuery = stockQuery;
        view.setAccountList(this.view.stockQuery.getExchangeType());
        // showPriceTip runs after the exchange type is set, so it sees the new exchange. The
        // ETF path below does not call it.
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
        // Only this field is set; a stockQuery from an earlier stock pick stays until reset.
        view.etfCodeQuery = etfCodeQuery;
        view.setAccountList(view.etfCodeQuery.getExchangeType());
        StockQuote quote = new StockQuote();
        // The CodeInfo is given only the code, unlike the stock path, which also passes the stock
        // type.
        CodeInfo info = new CodeInfo();
        info.setCode(view.etfCodeQuery.getStockCode());
        quote.setCodeInfo(info);
        quote.setName(view.etfCodeQuery.getStockName());

        if (view.callback != null)
        {
            view.callback.onCodeSelected(quote);
        }
    }

    final TradeETFrengouView view;

}
