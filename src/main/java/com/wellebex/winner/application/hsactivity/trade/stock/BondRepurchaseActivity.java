/*
 * Bond repurchase order screen built on the sell-entrust base. It reuses the stock buy layout,
 * labels the direction with the buy-entrust text, and labels the amount "可融". Replies go to
 * BondRepurchaseHandler, which gets this activity and the static helpers below. onEntrustReset
 * fills a confirm packet and opens the confirmation dialog once checkEntrustReady passes.
 * submitEntrust works out a price argument and, for futures accounts, sends a position-or-entrust
 * query with it.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;

import unnamed.BondRepurchaseHandler;
import unnamed.LicenseUtil;
import unnamed.TradeAccountHelper;

import unnamed.TradeConstants;
import unnamed.TradeQuoteRequests;

public class BondRepurchaseActivity extends SellEntrustActivity {

	/**
	 * Receives the replies to onRefresh and to the query in submitEntrust.
	 */
	protected NetworkListener callback  = new BondRepurchaseHandler(this);

	// 供回调访问
	public static int getTradeType(BondRepurchaseActivity activity) {
		// Exposes the inherited buyFunctionId under the name getTradeType.
		return activity.buyFunctionId;
	}

	public static void dispatchEvent(BondRepurchaseActivity activity, INetworkEvent event) {
		activity.handleEntrustResult(event);
	}

	public static void setBusyState(BondRepurchaseActivity activity, boolean busy) {
		activity.showProgress(busy);
	}

	public static void updateBusyState(BondRepurchaseActivity activity, boolean busy) {
		// Does exactly what setBusyState does.
		activity.showProgress(busy);
	}

	public static boolean checkSubmitting(BondRepurchaseActivity activity) {
		return activity.isOkButtonEnabled();
	}

	public static boolean checkError(BondRepurchaseActivity activity, INetworkEvent event) {
		return activity.dispatchEvent(event);
	}

	@Override
	protected void onRefresh() {
		TradeQuoteRequests.queryStockHolding(callback,null,TradeAccountHelper.isMarginAccount());
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_buystock_activity);
		super.initViews(savedInstanceState);
		// Set after super.initViews, once entrustView is in use.
		direction = "委托买入";
		entrustView.setAmountLabel("可融");
	}
	@Override
	protected void onEntrustReset() {
		if(checkEntrustReady()){
			EntrustConfirmPacket entrustConfirmPacket = new EntrustConfirmPacket();
			entrustConfirmPacket.setExchangeType(this.entrustView.getExchangeType());
			entrustConfirmPacket.setStockCode(this.entrustView.getStockCode());
			entrustConfirmPacket.setEntrustAmount(this.entrustView.getAmount());
			entrustConfirmPacket.setEntrustPrice(this.entrustView.getEntrustPrice());
			// Differs from the reverse-repo screen only in this "1"; the "4" matches the value
			// submitEntrust sends.
			entrustConfirmPacket.setEntrustBs("1");
			entrustConfirmPacket.setEntrustProp("4");
			entrustConfirmPacket.setStockAccount(this.entrustView.getStockAccount());
			showConfirmDialog(entrustConfirmPacket);
		}
	}

	@Override
	protected boolean handleOtherEvent(INetworkEvent message) {
		if(!super.handleOtherEvent(message)){
		}
		return false;
	}

	@Override
	protected String getEntrustNo2(INetworkEvent message) {
		// The entrust number is parsed from the reply's message body.
		return new EntrustConfirmPacket(message.getMessageBody()).getEntrustNo();
	}

	@Override
	public CharSequence getAppTitle() {
		return "债券回购";
	}
	
	@Override
	protected void submitEntrust(String code) {
		
		if(stockInfo == null){
			return;
		}
		String accountCode = entrustView.getStockAccount();
		if(accountCode == null || accountCode.length()<=0){
			this.showStatusMessage("股东代码不存在!");
			return;
		}
		String price = entrustView.getInputPrice();
		String priceParam;

		// Example: a typed price "10.5" gives priceParam "1". An empty or default price with code
		// "3.2" gives "3.2". An empty price with code "abc" returns without sending.
		if(!LicenseUtil.isEmpty((CharSequence) price)&&!(TradeConstants.DEFAULT_PRICE.equals(price))){
			priceParam = "1";
		} else {
			if(LicenseUtil.isEmpty((CharSequence) code)||!LicenseUtil.isFloat(code)){
				return;
			}
			TradeConstants.DEFAULT_PRICE.toString();
			priceParam = code;
		}

		if(TradeAccountHelper.isFuturesAccount()) {
			// Non-futures accounts send nothing. The query gets the stock code, holder account,
			// exchange type, "4" and the chosen price argument.
			TradeQuoteRequests.queryPositionOrEntrust(false, callback, stockInfo.getCode(), accountCode, false, entrustView.getExchangeType(), "4", priceParam);
		}	
	}


}
