/*
 * Handles stock and ETF picks on the share swap screen. Either path stores its query on the view,
 * reloads the account list for that exchange and hands a quote to the view callback. It then sends
 * an entrustable-amount query whose reply targets the available-quantity field. A new
 * EtfGufenhuangouQuerySender, with its own handler, is created for every selection. reset blanks
 * the inputs and drops both stored queries.
 */
package unnamed;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFgufenhuangouView;

public class EtfGufenhuangouListener implements EtfSelectionListener
{
    public EtfGufenhuangouListener(TradeETFgufenhuangouView view)
    {
        this.view = view;
    }

    @Override
    public void reset()
    {
        TradeETFgufenhuangouView.getEnableNumView(view).setText("");
        TradeETFgufenhuangouView.getAmountEdit(view).setText("");
        this.view.stockCodeQuery = null;
        this.view.stockQuery = null;
    }

    @Override
    public void onStockSelected(MacsStockExQuery stockQuery)
    {

        view.stockQuery = stockQuery;
        view.setAccountList(this.view.stockQuery.getExchangeType());
        StockQuote quote = new StockQuote();
        // The stock path keeps the stock type in the CodeInfo; the ETF path below sets only the
        // code.
        quote.setCodeInfo(new CodeInfo(view.stockQuery.getStockCode(), (int) view.stockQuery
                .getStockType()));
        quote.setName(view.stockQuery.getStockName());

        if (view.callback != null)
        {
            view.callback.onCodeSelected(quote);
        }
        // The query goes out only after the view state is set, because the sender reads the code,
        // account and exchange type back from the view.
        EtfGufenhuangouQuerySender sender = new EtfGufenhuangouQuerySender(view);
        sender.setTextView(TradeETFgufenhuangouView.getEnableNumView(view));
        sender.sendQuery();
    }

    @Override
    public void onEtfSelected(EtfCodeInfoQuery etfCodeQuery)
    {
        // The ETF result goes into stockCodeQuery. A stock selection sets stockQuery and
        // leaves this field untouched.
        view.stockCodeQuery = etfCodeQuery;
        view.setAccountList(view.stockCodeQuery.getExchangeType());
        StockQuote quote = new StockQuote();
        CodeInfo info = new CodeInfo();
        info.setCode(view.stockCodeQuery.getStockCode());
        quote.setCodeInfo(info);
        quote.setName(view.stockCodeQuery.getStockName());

        if (view.callback != null)
        {
            view.callback.onCodeSelected(quote);
        }

        EtfGufenhuangouQuerySender sender = new EtfGufenhuangouQuerySender(view);
        sender.setTextView(TradeETFgufenhuangouView.getEnableNumView(view));
        sender.sendQuery();
    }

    final TradeETFgufenhuangouView view;

}
