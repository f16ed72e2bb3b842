/*
 * Market-sell screen that hands each order to a MarketSellHelper instead of building packets
 * itself. onEntrustReset lets the helper prepare a split of the entered amount, then opens the
 * confirm dialog with a null packet. The confirm text gains an extra line when the helper reports
 * several splits. onTablePacket has the helper configure and submit with the view's entrust type,
 * then resets the stock. A trend packet supplies the price for submitEntrust, which starts the
 * helper's entrust flow through tradeCallback, and function 300 replies are shown as sellable
 * amounts.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

import unnamed.EntrustSplitHandler;
import unnamed.MarketSellHelper;
import unnamed.TradeQuoteRequests;
import unnamed.StockQuote;
import unnamed.LicenseUtil;
import unnamed.TradeAccountHelper;

public class StockMarketSellActivity extends SellEntrustActivity {

	/**
	 * One helper lives as long as the activity; it keeps the seat filter set in onThreeInputs
	 * until resetStock clears it.
	 */
	EntrustSplitHandler sellHelper = new MarketSellHelper(this,
			this);

	/**
	 * Static entry point that toggles a given activity's progress indicator through
	 * showProgress(flag).
	 */
	public static void setInnerFlag(StockMarketSellActivity activity,
			boolean flag) {
		activity.showProgress(flag);
	}

	@Override
	public void onRefresh() {
		boolean isMarginAccount = TradeAccountHelper.isMarginAccount();
		TradeQuoteRequests.queryStockHolding(tradeCallback, null,
				isMarginAccount);
	}

	@Override
	protected String buildConfirmMessage() {
		String confirmMessage = super.buildConfirmMessage();
		// Reads the split state left by prepareSplit in onEntrustReset, and appends the
		// trade_more_entrust text after a CRLF only when there is more than one split.
		if (sellHelper.hasMultipleSplits()) {
			confirmMessage += "\r\n" + getString(R.string.trade_more_entrust);
		}

		return confirmMessage;
	}

	@Override
	protected void onEntrustReset() {
		if (!checkEntrustReady()) {
			return;
		}

		// No packet is built here; the actual submission goes through sellHelper in onTablePacket.
		sellHelper.prepareSplit(entrustView.getAmountText());
		showConfirmDialog((TablePacket) null);
	}

	@Override
	protected void setStockInfo(StockQuote stockDetail) {
		super.setStockInfo(stockDetail);
		LicenseUtil.createTradeTypeAdapter(entrustView.getExchangeType(), this, false);
	}

	@Override
	public CharSequence getAppTitle() {
		return "市价卖出";
	}

	@Override
	public void initViews(Bundle intent) {
		setContentView(R.layout.trade_stock_marketbuy_activity);
		super.initViews(intent);

		// Relabels the amount field so it matches the sellable amount filled in by
		// showEnableAmount.
		entrustView.setEnableAmountLabel("可卖");

		autoPriceEnabled = false;
	}

	@Override
	protected void onTrendPacket(QuoteTrendPacket stockDetail) {
		// A null packet, or empty ask and bid prices, means submitEntrust is never called from
		// here.
		if (stockDetail != null) {
			// Prefer the best ask; fall back to the best bid when there is none
			if (!LicenseUtil.isEmpty((CharSequence) stockDetail.getSellPrice1Str())) {
				submitEntrust(stockDetail.getSellPrice1Str());
			} else if (!LicenseUtil.isEmpty((CharSequence) stockDetail.getBuyPrice1Str())) {
				submitEntrust(stockDetail.getBuyPrice1Str());
			}
		}
	}

	@Override
	protected void onThreeInputs(String value0, String value1, String value2) {
		super.onThreeInputs(value0, value1, value2);
		// The third input becomes the helper's seat filter; resetStock sets it back to null so it
		// does not carry over to the next stock.
		sellHelper.setSeatFilter(value2);
	}

	@Override
	protected void resetStock(boolean delay) {
		super.resetStock(delay);
		sellHelper.setSeatFilter(null);
	}

	@Override
	protected boolean handleOtherEvent(INetworkEvent event) {
		// Function 300 is parsed as a SellablePacket and reported as handled. Every other id goes
		// to the base class, but false is returned whatever the base returns.
		if (300 == event.getFunctionId()) {
			SellablePacket packet = new SellablePacket(event.getMessageBody());
			showEnableAmount(packet);
			return true;
		} else {
			super.handleOtherEvent(event);
			return false;
		}
	}

	@Override
	protected void onTablePacket(TablePacket pac) {
		// Progress is shown before the helper submits, and resetStock(true) follows right away,
		// which also clears the seat filter.
		showProgress();

		// The helper receives the market entrust type along with the view's exchange, code,
		// amount, price and account.
		sellHelper.configureAndSubmit(
				((TradeMarketEntrustView) entrustView).getEntrustType(),
				entrustView.getExchangeType(), entrustView.getCode(),
				entrustView.getAmountText(), entrustView.getPrice(),
				entrustView.getAccount());
		resetStock(true);
	}

	@Override
	protected String getEntrustNo2(INetworkEvent event) {
		if (TradeAccountHelper.isMarginAccount()) {
			EntrustConfirmPacket packet = new EntrustConfirmPacket(
					event.getMessageBody());
			String entrustNo = packet.getEntrustNo();
			return entrustNo;
		}

		EntrustConfirmPacket packet = new EntrustConfirmPacket(
				event.getMessageBody());
		String entrustNo = packet.getEntrustNo();
		return entrustNo;
	}

	@Override
	protected void submitEntrust(String price) {
		// The cast requires entrustView to also be a TradeNormalEntrustView. The price comes from
		// the caller, for example the best ask chosen in onTrendPacket.
		sellHelper
				.startEntrust(tradeCallback,
						((TradeNormalEntrustView) entrustView),
						entrustView.getCode(), entrustView.getAccount(),
						entrustView.getExchangeType(),
						entrustView.getEntrustType(), price);
	}
}
