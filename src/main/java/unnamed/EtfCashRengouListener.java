/*
 * Reacts to ETF picks on the cash subscription screen. It stores the query on the view, loads
 * accounts for the query's exchange, fills in the cash upper and lower limits, and passes a quote
 * built from the code and name to the view's callback. reset undoes this by blanking the shown
 * fields and dropping the stored query.
 */
package unnamed;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFxianjinrengouView;

public class EtfCashRengouListener implements CashEtfListener {
    public EtfCashRengouListener(TradeETFxianjinrengouView view) {

        this.view = view;
    }

    @Override
    public void reset() {
        TradeETFxianjinrengouView.getEnableNumView(this.view).setText("");
        TradeETFxianjinrengouView.getAmountEdit(view).setText("");
        TradeETFxianjinrengouView.getRengouUpView(view).setText("");
        TradeETFxianjinrengouView.getRengouDownView(view).setText("");
        this.view.codeInfoQuery = null;
    }

    @Override
    public void onEtfSelected(EtfCodeInfoQuery etfCodeQuery) {
        this.view.setAccountList(etfCodeQuery.getExchangeType());
        // showPriceTip runs before codeInfoQuery is assigned, so it still sees the previous
        // query, or null.
        this.view.showPriceTip();
        this.view.codeInfoQuery = etfCodeQuery;
        // The quote carries only the code, with no stock type. The stock paths of the other
        // listeners also pass the stock type.
        StockQuote quote=new StockQuote();
        CodeInfo info = new CodeInfo();
        info.setCode(etfCodeQuery.getStockCode());
        quote.setCodeInfo(info);
        quote.setName(etfCodeQuery.getStockName());
        TradeETFxianjinrengouView.getRengouUpView(view).setText(etfCodeQuery.getCashMax());
        TradeETFxianjinrengouView.getRengouDownView(view).setText(etfCodeQuery.getCashMin());
        // With no callback the view is still updated; only the notification is skipped.
        if (this.view.callback != null) {
            this.view.callback.onCodeSelected(quote);
        }
    }

    final TradeETFxianjinrengouView view;
}
