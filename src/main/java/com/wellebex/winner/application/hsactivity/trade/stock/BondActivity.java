/*
 * Bond reverse-repo order screen built on the buy-entrust base. It reuses the stock buy layout,
 * labels the direction with the sell-entrust text, and labels the amount "可逆". Network replies go
 * to BondActivityHandler, which gets this activity and can reach its protected base methods
 * through the static helpers below. onEntrustReset fills a confirm packet from the entrust view
 * and opens the confirmation dialog once checkEntrustReady passes. submitEntrust checks the stock
 * and holder account and sends a price request only for futures accounts.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;

import unnamed.BondActivityHandler;
import unnamed.LicenseUtil;
import unnamed.TradeAccountHelper;

import unnamed.TradeConstants;
import unnamed.TradeQuoteRequests;

public class BondActivity extends BuyEntrustActivity {

	/**
	 * Created with the activity, and used by onRefresh and submitEntrust as the receiver of
	 * replies.
	 */
	protected NetworkListener callback  = new BondActivityHandler(this);

	// 供回调访问
	public static int getTradeType(BondActivity activity) {
		// Exposes the inherited buyFunctionId under the name getTradeType.
		return activity.buyFunctionId;
	}

	public static void dispatchEvent(BondActivity activity, INetworkEvent event) {
		activity.handleEntrustResult(event);
	}

	public static void setBusyState(BondActivity activity, boolean busy) {
		activity.showProgress(busy);
	}

	/**
	 * Does exactly what setBusyState does.
	 */
	public static void updateBusyState(BondActivity activity, boolean busy) {
		activity.showProgress(busy);
	}

	public static boolean checkSubmitting(BondActivity activity) {
		// Reports whether the OK button is enabled.
		return activity.isOkButtonEnabled();
	}

	public static boolean checkError(BondActivity activity, INetworkEvent event) {
		return activity.dispatchEvent(event);
	}

	@Override
	protected void onRefresh() {
		// Refreshes holdings with no filter, passing whether the account is a margin account.
		TradeQuoteRequests.queryStockHolding(callback,null,TradeAccountHelper.isMarginAccount());
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		// The layout is set before super.initViews, and entrustView is used only after that call
		// returns.
		setContentView(R.layout.trade_stock_buystock_activity);
		super.initViews(savedInstanceState);
		direction = "委托卖出";
		entrustView.setAmountLabel("可逆");
	}

	@Override
	protected void onEntrustReset() {
		if(checkEntrustReady()){
			EntrustConfirmPacket entrustConfirmPacket = new EntrustConfirmPacket();
			entrustConfirmPacket.setExchangeType(this.entrustView.getExchangeType());
			entrustConfirmPacket.setStockCode(this.entrustView.getStockCode());
			entrustConfirmPacket.setEntrustAmount(this.entrustView.getAmount());
			entrustConfirmPacket.setEntrustPrice(this.entrustView.getEntrustPrice());
			// The same "2" and "4" pair is sent by submitEntrust's price packet, so the
			// confirmation and the price request describe the same kind of order.
			entrustConfirmPacket.setEntrustBs("2");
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
		return "债券逆回购";
	}
	
	@Override
	protected void submitEntrust(String code) {
		
		// With no stock chosen it returns without a message, while a missing holder code shows
		// one.
		if(stockInfo == null){
			return;
		}
		String accountCode = entrustView.getStockAccount();
		if(accountCode == null || accountCode.length()<=0){
			this.showStatusMessage("股东代码不存在!");
			return;
		}
		String price = entrustView.getInputPrice();

		// When no price is typed, or the typed price equals the default, the passed code must be a
		// non-empty float, or nothing is sent.
		if(LicenseUtil.isEmpty((CharSequence) price)||(TradeConstants.DEFAULT_PRICE.equals(price))){
			if(LicenseUtil.isEmpty((CharSequence) code)||!LicenseUtil.isFloat(code)){
				return;
			}
			TradeConstants.DEFAULT_PRICE.toString();
		}

		// Only futures accounts send the price packet; other accounts end here with no request.
		if(TradeAccountHelper.isFuturesAccount()) {
			EntrustPricePacket epp = new EntrustPricePacket();
			epp.setStockAccount(accountCode);
			epp.setExchangeType(entrustView.getExchangeType());
			epp.setStockCode(stockInfo.getCode());
			epp.setEntrustProp("4");
			epp.setEntrustBs("2");
			TradeQuoteRequests.sendEntrustPrice(epp, callback);

		}
	}


}
