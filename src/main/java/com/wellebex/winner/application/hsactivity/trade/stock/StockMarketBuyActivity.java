/*
 * Market-price buy screen that follows the plain buy screen's flow with three changes. The packet
 * price is the constant "1" and the entrust property is the TradeMarketEntrustView's selected type
 * instead of "0". autoPriceEnabled is cleared after base setup. setStockInfo rebuilds the
 * trade-type adapter for the shown stock's exchange. onEntrustReset still builds a margin or
 * ordinary confirm packet and passes it to showConfirmDialog, and getEntrustNo2 picks the reply
 * packet class with the same margin check.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;

import unnamed.TradeQuoteRequests;
import unnamed.StockQuote;
import unnamed.LicenseUtil;
import unnamed.TradeAccountHelper;

public class StockMarketBuyActivity extends BuyEntrustActivity {

	@Override
	protected void onRefresh() {
		boolean isMarginAccount = TradeAccountHelper.isMarginAccount();
		TradeQuoteRequests.queryStockHolding(tradeCallback, null,
				isMarginAccount);
	}

	@Override
	protected void onEntrustReset() {
		if (!checkEntrustReady()) {
			return;
		}

		// True only with function "1-27" present and plate "Z" or "S"; in that case confirm flag
		// "1" is set on the built packet.
		boolean exception = WinnerApplication.getInstance().getManager()
				.containsFunction("1-27")
				&& ("Z".equals(stockPlate) || "S"
						.equals(stockPlate));
		TradePacket conf;
		if (TradeAccountHelper.isMarginAccount()) {
			MarginEntrustConfirmPacket packet = new MarginEntrustConfirmPacket();
			String i = "1";

			packet.setExchangeType(entrustView.getExchangeType());
			packet.setStockCode(entrustView.getCode());
			packet.setEntrustAmount(entrustView.getAmountText());
			// The price sent is the constant "1", not the view's price; the order's type comes
			// from getEntrustType below.
			packet.setEntrustPrice(i);
			packet.setEntrustBs("1");
			// The cast requires entrustView to be a TradeMarketEntrustView; any other view type
			// throws ClassCastException here.
			packet.setEntrustProp(((TradeMarketEntrustView) entrustView)
					.getEntrustType());
			packet.setStockAccount(entrustView.getAccount());
			if (exception) {
				packet.setConfirmFlag("1");
			}
			conf = packet;
		} else {
			EntrustConfirmPacket packet0 = new EntrustConfirmPacket();
			String i = "1";

			packet0.setExchangeType(entrustView.getExchangeType());
			packet0.setStockCode(entrustView.getCode());
			packet0.setEntrustAmount(entrustView.getAmountText());
			packet0.setEntrustPrice(i);
			packet0.setEntrustBs("1");
			packet0.setEntrustProp(((TradeMarketEntrustView) entrustView)
					.getEntrustType());
			packet0.setStockAccount(entrustView.getAccount());

			// The risk-match flag is added only when function "1-21-4-27" is present.
			if (WinnerApplication.getInstance().getManager()
					.containsFunction("1-21-4-27")) {
				packet0.setEligRiskmatchFlag(eligRiskMatchFlag);
			}

			if (exception) {
				packet0.setConfirmFlag("1");
			}

			conf = packet0;
		}

		showConfirmDialog(conf);
	}

	@Override
	public CharSequence getAppTitle() {
		return "市价买入";
	}

	@Override
	public void initViews(Bundle intent) {
		setContentView(R.layout.trade_stock_marketbuy_activity);
		super.initViews(intent);
		// Cleared after super.initViews, so any value the base setup leaves is overridden.
		autoPriceEnabled = false;
	}

	@Override
	protected String getEntrustNo2(INetworkEvent event) {
		// The margin check is repeated at parse time, so the reply is read with the packet class
		// that matches the current account type.
		if (TradeAccountHelper.isMarginAccount()) {
			MarginEntrustConfirmPacket packet = new MarginEntrustConfirmPacket(
					event.getMessageBody());
			return packet.getEntrustNo();
		}

		EntrustConfirmPacket packet = new EntrustConfirmPacket(
				event.getMessageBody());
		return packet.getEntrustNo();
	}

	@Override
	protected void setStockInfo(StockQuote stockDetail) {
		super.setStockInfo(stockDetail);

		// Runs after the base handling of the quote and uses whatever exchange type the entrust
		// view holds at that point.
		LicenseUtil.createTradeTypeAdapter(entrustView.getExchangeType(), this, false);
	}
}
