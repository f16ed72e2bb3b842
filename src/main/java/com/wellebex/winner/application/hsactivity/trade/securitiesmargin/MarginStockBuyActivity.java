/*
 * Ordinary buy order screen inside margin trading. It reuses the base buy screen with function id
 * 302. Once checkEntrustReady passes, it builds a MarginEntrustConfirmPacket with order property
 * "0" and shows it in the confirm dialog. getEntrustNo2 reads the entrust number back from the
 * reply with the same packet type, and onRefresh reloads holdings.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;

import unnamed.TradeQuoteRequests;

/**
 *   融资融券-买入
 */

public class MarginStockBuyActivity extends BuyEntrustActivity {
    
    @Override
    public CharSequence getAppTitle() {
        return "委托买入";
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
    protected void onRefresh() {
        TradeQuoteRequests.queryStockHolding(tradeCallback, null, true);
    }
    
    @Override
    protected void onEntrustReset() {
        // confirmFlag becomes 1 only when function "1-27" is enabled and stockPlate is "Z" or "S".
        // The flag is worked out before checkEntrustReady, but it is used only if that check
        // passes. Example: plate "S" with 1-27 enabled sends confirm flag "1"; plate "S" without
        // 1-27, or plate "H" with it, leaves the field unset.
        int confirmFlag = 0;
        if (WinnerApplication.getInstance().getManager()
                .containsFunction("1-27")
                && ("Z".equals(stockPlate) || "S".equals(stockPlate))) {
            confirmFlag = 1;
        }
        if (checkEntrustReady()) {
            // 开始提交订单
            MarginEntrustConfirmPacket entrustPacket = new MarginEntrustConfirmPacket();
            entrustPacket.setExchangeType(entrustView.getExchangeType());
            entrustPacket.setStockCode(entrustView.getCode());
            entrustPacket.setEntrustAmount(entrustView.getAmountText());
            // The typed price is always sent here; this screen has no market-order branch.
            entrustPacket.setEntrustPrice(entrustView.getPrice());
            entrustPacket.setEntrustBs("1");
            entrustPacket.setStockAccount(entrustView.getAccount());
            entrustPacket.setEntrustProp("0");
            if (confirmFlag != 0) {
                entrustPacket.setConfirmFlag("1");
            }
            showConfirmDialog(entrustPacket);
        }
    }
    
    @Override
    protected String getEntrustNo2(INetworkEvent networkEvent) {
        return new MarginEntrustConfirmPacket(networkEvent.getMessageBody())
                .getEntrustNo();
    }
}
