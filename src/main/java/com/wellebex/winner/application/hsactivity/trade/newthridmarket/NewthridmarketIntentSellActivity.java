/*
 * Builds and confirms a sell order for a third-board stock code. It runs the same checks, in the
 * same order, as the buy screen and fills the same packet fields, with "2" as the entrust side.
 * When a stock quote arrives, setStockInfo passes it to the superclass and then immediately calls
 * submitEntrust. Price input is ignored, and the response parser reads the entrust number from the
 * message body.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSpecialPropEntrustView;

import unnamed.InputValidator;
import unnamed.TradeQuoteRequests;
import unnamed.StockQuote;

public class NewthridmarketIntentSellActivity extends SellEntrustActivity {

    @Override
    protected void onRefresh() {// 刷新
        // The holdings query is the same one the buy screen sends.
        TradeQuoteRequests.queryStockHolding(tradeCallback, null, false);

    }

    @Override
    protected void onEntrustReset() {// 委托重置

        // A code that fails the third-board format check shows the hint and returns before the
        // readiness check.
        if (!InputValidator.isThirdBoardCode(entrustView
                .getStockCode())) {
            showStatusMessage("代码输入有误，新三版代码格式：43xxxx");
            return;
        }

        // When autoPriceEnabled is false, the ready flag is false without calling
        // checkEntrustReady, and nothing is submitted.
        boolean ready = autoPriceEnabled && checkEntrustReady();
        if (!ready) {
            return;
        }

        ThirdMarketEntrustPacket thirdMarketEntrustPacket = new ThirdMarketEntrustPacket();
        thirdMarketEntrustPacket.setExchangeType(entrustView.getExchangeType());
        thirdMarketEntrustPacket.setStockCode(entrustView.getStockCode());
        thirdMarketEntrustPacket.setEntrustAmount(entrustView.getEntrustAmount());
        thirdMarketEntrustPacket.setEntrustPrice(entrustView.getEntrustPrice());
        // "2" is the only value that separates this packet from the buy screen's "1".
        thirdMarketEntrustPacket.setEntrustBs("2");
        thirdMarketEntrustPacket.setEntrustProp("a");
        thirdMarketEntrustPacket.setStockAccount(entrustView.getStockAccount());
        showConfirmDialog(thirdMarketEntrustPacket);
    }

    @Override
    protected void setStockInfo(StockQuote quote) {

        super.setStockInfo(quote);

        // Each quote update passes through submitEntrust with a null argument right after the
        // superclass stores the stock info.
        submitEntrust(null);
    }

    @Override
    protected String getEntrustNo2(INetworkEvent result) {

        ThirdMarketEntrustPacket thirdMarketEntrustPacket = new ThirdMarketEntrustPacket(result.getMessageBody());

        return thirdMarketEntrustPacket.getEntrustNo();
    }

    /**
     * The override has an empty body, so typed prices trigger nothing on this screen.
     */
    @Override
    protected void onPriceInput(String price) {
    }

    @Override
    public void initViews(Bundle arg0) {
        setContentView(R.layout.trade_special_prop_entrust_activity);
        super.initViews(arg0);
        // The sell screen sets buyFunctionId to 332, the same value the buy screen uses.
        buyFunctionId = 332;
        ((TradeSpecialPropEntrustView) entrustView).setEntrustProp("a");
    }

    @Override
    protected boolean handleOtherEvent(INetworkEvent arg0) {
        // Whatever the superclass returns, this method reports false.
        if (super.handleOtherEvent(arg0)) {

        }
        return false;
    }

}
