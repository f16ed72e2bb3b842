/*
 * Builds and confirms a buy order for a third-board stock code. onEntrustReset checks the code
 * format first, then checks that the entry form is ready. Only then does it copy exchange type,
 * code, amount, price and account from entrustView into a ThirdMarketEntrustPacket and hand it to
 * showConfirmDialog. getEntrustNo2 parses a response body with the same packet type to read back
 * the entrust number.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSpecialPropEntrustView;

import unnamed.InputValidator;
import unnamed.TradeQuoteRequests;

public class NewthridmarketIntentBuyActivity
        extends BuyEntrustActivity {
    @Override
    protected void onRefresh() {// 刷新
        // A refresh re-queries holdings through the shared tradeCallback, with no extra argument
        // and false as the flag.
        TradeQuoteRequests.queryStockHolding(tradeCallback, null, false);
    }

    @Override
    protected void onEntrustReset() {// 委托重置

        // An invalid code shows the format hint and stops before any packet is built.
        if (!InputValidator.isThirdBoardCode(entrustView
                .getStockCode())) {
            showStatusMessage("代码输入有误，新三版代码格式：43xxxx");
            return;
        }

        // The && skips checkEntrustReady entirely when autoPriceEnabled is false, so the form is
        // not checked at all in that case.
        boolean ready = autoPriceEnabled && checkEntrustReady();
        if (!ready) {
            return;
        }

        ThirdMarketEntrustPacket thirdMarketEntrustPacket = new ThirdMarketEntrustPacket();
        thirdMarketEntrustPacket.setExchangeType(entrustView.getExchangeType());
        thirdMarketEntrustPacket.setStockCode(entrustView.getStockCode());
        thirdMarketEntrustPacket.setEntrustAmount(entrustView.getEntrustAmount());
        thirdMarketEntrustPacket.setEntrustPrice(entrustView.getEntrustPrice());
        // This value is the only field that differs from the sell screen, which sends "2".
        thirdMarketEntrustPacket.setEntrustBs("1");
        thirdMarketEntrustPacket.setEntrustProp("a");
        thirdMarketEntrustPacket.setStockAccount(entrustView.getStockAccount());
        showConfirmDialog(thirdMarketEntrustPacket);
    }

    @Override
    public void initViews(Bundle arg0) {
        setContentView(R.layout.trade_special_prop_entrust_activity);
        super.initViews(arg0);
        // buyFunctionId is assigned after super.initViews, so it replaces any value the superclass
        // set.
        buyFunctionId = 332;
        ((TradeSpecialPropEntrustView) entrustView).setEntrustProp("a");
    }

    @Override
    protected boolean handleOtherEvent(INetworkEvent arg0) {
        if (super.handleOtherEvent(arg0)) {

        }
        // False is returned whatever the superclass reports, so every event reaches the caller as
        // not handled here.
        return false;
    }

    @Override
    protected String getEntrustNo2(INetworkEvent result) {

        ThirdMarketEntrustPacket thirdMarketEntrustPacket = new ThirdMarketEntrustPacket(result.getMessageBody());

        return thirdMarketEntrustPacket.getEntrustNo();
    }

}
