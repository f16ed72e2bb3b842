/*
 * Fixed-price sell page mirroring the buy page: same layout, function id 332 and prop "b", but
 * packets carry direction "2". Applying a stock quote also calls submitEntrust(null), and price
 * input triggers nothing here.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSpecialPropEntrustView;

import unnamed.InputValidator;
import unnamed.StockQuote;
import unnamed.TradeQuoteRequests;

public class NewthridmarketFixPriceSellActivity extends SellEntrustActivity {

	@Override
	protected void onEntrustReset() {
		// Gated like the buy page: a format message for a code that is not third-board, and a
		// silent return when autoPriceEnabled is off or checkEntrustReady fails; the packet then
		// carries direction "2" and prop "b".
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
		entrustPacket.setEntrustBs("2");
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
	protected void onPriceInput(String price) {
	}
	
	@Override
	protected void onRefresh() {
		// Refreshing reloads holdings through queryStockHolding with tradeCallback.
		TradeQuoteRequests.queryStockHolding(tradeCallback, null, false);
	}
	
	@Override
	protected void setStockInfo(StockQuote quote) {
		// Runs the base update, then calls submitEntrust(null), so every applied quote is followed
		// by that call.
		super.setStockInfo(quote);
		submitEntrust(null);
	}
	
	@Override
	public void initViews(Bundle savedInstanceState) {
    	setContentView(R.layout.trade_special_prop_entrust_activity);
    	// Set before super.initViews along with the layout; the direction after it, which sets its own.
    	buyFunctionId = 332;
		super.initViews(savedInstanceState);
		direction = "定价卖出";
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
