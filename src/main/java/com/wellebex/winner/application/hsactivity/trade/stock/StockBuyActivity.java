/*
 * Buy-order screen built on BuyEntrustActivity. onRefresh asks for holdings through the shared
 * tradeCallback. Once checkEntrustReady passes, onEntrustReset copies the entrust view's exchange
 * type, code, amount, price and account into a confirm packet with direction "1" and property "0",
 * then hands it to showConfirmDialog. Margin accounts get a MarginEntrustConfirmPacket and others
 * get an EntrustConfirmPacket, and TradeAccountHelper is asked again on every call. getEntrustNo2
 * reads the entrust number back out of a reply event's body.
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

import unnamed.TradeQuoteRequests;
import unnamed.TradeAccountHelper;

public class StockBuyActivity extends BuyEntrustActivity {

	@Override
	protected void onRefresh() {
		// The account type is read on each refresh, so switching accounts changes which holdings
		// are queried.
		boolean isMarginAccount = TradeAccountHelper.isMarginAccount();
		TradeQuoteRequests.queryStockHolding(tradeCallback, null,
				isMarginAccount);
	}

	@Override
	protected void onEntrustReset() {
		// Stops before any packet is built or any dialog is shown when the input is not ready.
		if (!checkEntrustReady()) {
			return;
		}

		// The flag is true only when function "1-27" is present and stockPlate is exactly "Z" or
		// "S". For example, plate "Z" with "1-27" sets confirm flag "1" on whichever packet is
		// built. A null plate leaves the flag false, because equals is called on the literals.
		boolean exception = WinnerApplication.getInstance().getManager()
				.containsFunction("1-27")
				&& ("Z".equals(stockPlate) || "S"
						.equals(stockPlate));
		TradePacket conf;
		// Both branches fill the same fields; only the packet class differs, and only the ordinary
		// packet can carry the risk-match flag.
		if (TradeAccountHelper.isMarginAccount()) {
			MarginEntrustConfirmPacket packet = new MarginEntrustConfirmPacket();
			String i = "1";

			packet.setExchangeType(entrustView.getExchangeType());
			packet.setStockCode(entrustView.getCode());
			packet.setEntrustAmount(entrustView.getAmountText());
			packet.setEntrustPrice(entrustView.getPrice());
			packet.setEntrustBs(i);
			packet.setEntrustProp("0");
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
			packet0.setEntrustPrice(entrustView.getPrice());
			packet0.setEntrustBs(i);
			packet0.setEntrustProp("0");
			packet0.setStockAccount(entrustView.getAccount());

			// eligRiskMatchFlag is copied only when function "1-21-4-27" is present; otherwise
			// that field stays unset.
			if (WinnerApplication.getInstance().getManager()
					.containsFunction("1-21-4-27")) {
				packet0.setEligRiskmatchFlag(eligRiskMatchFlag);
			}

			if (exception) {
				packet0.setConfirmFlag("1");
			}

			conf = packet0;
		}

		// conf is typed as TradePacket so the dialog can receive either packet class.
		showConfirmDialog(conf);
	}

	@Override
	public CharSequence getAppTitle() {
		return "委托买入";
	}

	@Override
	public void initViews(Bundle intent) {
		setContentView(R.layout.trade_stock_buystock_activity);
		super.initViews(intent);
	}

	@Override
	protected boolean handleOtherEvent(INetworkEvent event) {
		if (!super.handleOtherEvent(event)) {

		}

		return false;
	}

	@Override
	protected String getEntrustNo2(INetworkEvent event) {
		// Wraps the event's message body in an EntrustConfirmPacket and returns its entrust
		// number.
		EntrustConfirmPacket packet = new EntrustConfirmPacket(
				event.getMessageBody());
		String entrustNo = packet.getEntrustNo();
		return entrustNo;
	}
}
