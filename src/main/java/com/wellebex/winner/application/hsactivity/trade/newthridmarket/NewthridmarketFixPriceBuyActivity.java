/*
 * Fixed-price buy page for third-market codes, built on BuyEntrustActivity: it loads the
 * special-prop layout, sets function id 332 and entrust prop "b", and overrides the base hooks. On
 * reset it builds a buy packet from the entrust view and shows the confirm dialog, and entrust
 * replies are read with ThirdMarketEntrustPacket to get the entrust number.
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

public class NewthridmarketFixPriceBuyActivity extends BuyEntrustActivity {

	@Override
	protected void onEntrustReset() {
		// Stops with a format message for a code that is not third-board, and silently when
		// autoPriceEnabled is off or checkEntrustReady fails; otherwise builds a direction "1",
		// prop "b" packet from the entrust view's fields and passes it to showConfirmDialog.
		if(!InputValidator.isThirdBoardCode(entrustView.getStockCode())){
			showStatusMessage("代码输入有误，新三版代码格式：43xxxx");
			return;
		}
		if(!autoPriceEnabled || !checkEntrustReady()){
			return;
		}
		ThirdMarketEntrustPacket entrustPacket = new ThirdMarketEntrustPacket();
		entrustPacket.setExchangeType(entrustView.getExchangeType());
		entrustPacket.setStockCode(entrustView.getStockCode());
		entrustPacket.setEntrustAmount(entrustView.getAmount());
		entrustPacket.setEntrustPrice(entrustView.getPrice());
		entrustPacket.setEntrustBs("1");
		entrustPacket.setEntrustProp("b");
		entrustPacket.setStockAccount(entrustView.getStockAccount());
		showConfirmDialog(entrustPacket);		
	}

	@Override
	protected String getEntrustNo2(INetworkEvent event) {
		ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket(event.getMessageBody());
		return packet.getEntrustNo();
	}

	@Override
	protected void onRefresh() {
		// Refreshing reloads holdings through queryStockHolding with tradeCallback.
		TradeQuoteRequests.queryStockHolding(tradeCallback, null, false);
	}
	
	@Override
	public void initViews(Bundle savedInstanceState) {
    	setContentView(R.layout.trade_special_prop_entrust_activity);
    	// Set before super.initViews, which may read it while building the view; super.initViews sets
    	// its own direction, so the page's is set after it.
    	buyFunctionId = 332;
		super.initViews(savedInstanceState);
		direction = "定价买入";
		((TradeSpecialPropEntrustView)entrustView).setEntrustProp("b");
    }
    
	@Override
	protected boolean handleOtherEvent(final INetworkEvent data) {
		// The result of the base handler is ignored, so this always returns false.
		if(!super.handleOtherEvent(data)){
        }
		return false;
	}

}
