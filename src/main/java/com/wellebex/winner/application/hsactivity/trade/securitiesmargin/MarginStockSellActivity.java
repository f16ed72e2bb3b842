/*
 * Sell order screen inside margin trading that hands submission to an EntrustSplitHandler, so one
 * entered amount can go out as several orders. onEntrustReset asks the helper to prepare the split
 * and opens the confirm dialog with no packet. buildConfirmMessage appends a note when the helper
 * reports more than one split. onTablePacket then has the helper submit with the form's values and
 * resets the stock. The helper's seat filter follows the price given to onThreeInputs and is
 * cleared by resetStock.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

import unnamed.EntrustSplitHandler;
import unnamed.MarginSplitHandler;
import unnamed.TradeQuoteRequests;

/**
 *   融资融券-卖出
 */

public class MarginStockSellActivity extends SellEntrustActivity {
    /**
     * Created with the activity, before initViews runs. The split, seat-filter and submission
     * state for this screen all live in it.
     */
    EntrustSplitHandler moreEntrustHelper = new MarginSplitHandler(this, this);
    
    @Override
    public CharSequence getAppTitle() {
        return "委托卖出";
    }    
    
    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stock_buystock_activity);
        super.initViews(savedInstanceState);
        buyFunctionId = 302;
    }
    
    /**
     * 刷新持仓
     */
    @Override
    public void onRefresh() {
        TradeQuoteRequests.queryStockHolding(tradeCallback, null, true);
    }
    
    @Override
    protected void onEntrustReset() {
        if (checkEntrustReady()) {
            moreEntrustHelper.prepareSplit(entrustView.getAmountText());
            // The orders come from the helper in onTablePacket, not from a packet built here. The
            // cast picks the TablePacket overload of showConfirmDialog for the null argument.
            showConfirmDialog((TablePacket) null);
        }
    }

    @Override
    protected void onThreeInputs(String code, String amount, String price) {
        super.onThreeInputs(code, amount, price);
        moreEntrustHelper.setSeatFilter(price);
    }
    
    @Override
    protected void resetStock(boolean forceReset) {
        super.resetStock(forceReset);
        // The cast picks the String overload of setSeatFilter, so the null clears the filter set
        // from the last entered price.
        moreEntrustHelper.setSeatFilter((String) null);
    }
    
    @Override
    protected String buildConfirmMessage() {
        String message = super.buildConfirmMessage();
        // The note is appended after a CRLF only when hasMultipleSplits is true; otherwise the
        // base message is returned unchanged.
        return moreEntrustHelper.hasMultipleSplits() ? message + "\r\n" + getString(R.string.trade_more_entrust) : message;
    }

    @Override
    protected void onTablePacket(TablePacket packet) {
        showProgress();
        // The helper reads exchange, code, amount, price and account from entrustView first.
        // resetStock(true) runs afterwards and also clears the seat filter.
        moreEntrustHelper.resetAndSubmit(entrustView.getExchangeType(), entrustView.getCode(), entrustView.getAmountText(), entrustView.getPrice(), entrustView.getAccount());
        resetStock(true);
    }
    
    public static void applyFlag(MarginStockSellActivity ac, boolean flag) {
        // Static access to showProgress(flag) for code outside this class.
        ac.showProgress(flag);
    }
    
    @Override
    protected void submitEntrust(String entrustProp) {
        // entrustProp is passed through along with the view and its current code, account,
        // exchange and entrust type; the helper sends the request through tradeCallback.
        moreEntrustHelper.startEntrust(tradeCallback, 
                (TradeNormalEntrustView) entrustView, entrustView.getCode(), entrustView.getAccount(), 
                entrustView.getExchangeType(), entrustView.getEntrustType(), entrustProp);
    }

    @Override
    protected String getEntrustNo2(INetworkEvent networkEvent) {
        return new MarginEntrustConfirmPacket(networkEvent.getMessageBody())
                .getEntrustNo();
    }
    
}
