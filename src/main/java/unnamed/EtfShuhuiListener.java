/*
 * Handles stock and ETF picks on the redemption screen. The query is stored on the view, the
 * account list follows its exchange type, and a code-and-name quote goes to the view callback when
 * one is set. Unlike the subscription listeners, it refreshes no price tip and sends no query.
 */
package unnamed;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFshuhuiView;

public class EtfShuhuiListener implements EtfSelectionListener {
    public EtfShuhuiListener(TradeETFshuhuiView view){
        this.view = view;
    }

    @Override
    public void reset(){
        // Only the amount field is blanked; both stored queries are dropped so that a later pick
        // starts clean.
        TradeETFshuhuiView.getAmountEdit(this.view).setText("");
        this.view.etfCodeQuery = null;
        this.view.stockQuery = null;
    }

    @Override
    public void onStockSelected(MacsStockExQuery stockQuery) {
        this.view.stockQuery = stockQuery;
        this.view.setAccountList(this.view.stockQuery.getExchangeType());
        StockQuote quote = new StockQuote();
        // The stock type is cast to int for CodeInfo; the ETF path below gives only the code.
        quote.setCodeInfo(new CodeInfo(this.view.stockQuery.getStockCode(), (int) this.view.stockQuery.getStockType()));
        quote.setName(this.view.stockQuery.getStockName());
        if(view.callback!=null){
            view.callback.onCodeSelected(quote);
        }
    }

    @Override
    public void onEtfSelected(EtfCodeInfoQuery etfCodeQuery){
        this.view.etfCodeQuery=etfCodeQuery;
        this.view.setAccountList(this.view.etfCodeQuery.getExchangeType());
        StockQuote quote=new StockQuote();
        CodeInfo info=new CodeInfo();
        info.setCode(this.view.etfCodeQuery.getStockCode());
        quote.setCodeInfo(info);
        quote.setName(this.view.etfCodeQuery.getStockName());
        if(view.callback != null){
            view.callback.onCodeSelected(quote);
        }
    }
    final TradeETFshuhuiView view;
}
