/*
 * Sell screen that routes orders through a LimitSellHelper. onEntrustReset has the helper prepare
 * a split of the entered amount and opens the confirm dialog without a packet, adding an extra
 * confirm line when more than one split results. onTablePacket then has the helper reset and
 * submit with the view's exchange, code, amount, price and account, and clears the stock.
 * submitEntrust starts the helper's entrust flow through tradeCallback with a price supplied by
 * the caller.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

import unnamed.EntrustSplitHandler;
import unnamed.LimitSellHelper;
import unnamed.TradeQuoteRequests;
import unnamed.TradeAccountHelper;

public class StockSellActivity extends SellEntrustActivity {

	/**
	 * The helper is kept for the activity's lifetime and holds the seat filter between
	 * onThreeInputs and resetStock.
	 */
	EntrustSplitHandler sellHelper = new LimitSellHelper(this, this);

	public static void setInnerFlag(StockSellActivity activity, boolean flag) {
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
		// Adds the trade_more_entrust line only when the split prepared in onEntrustReset has more
		// than one part.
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

		// The split is prepared before the dialog; the null packet means submission happens later
		// through the helper.
		sellHelper.prepareSplit(entrustView.getAmountText());
		showConfirmDialog((TablePacket) null);
	}

	@Override
	public CharSequence getAppTitle() {
		return "委托卖出";
	}

	@Override
	public void initViews(Bundle intent) {
		setContentView(R.layout.trade_stock_buystock_activity);
		super.initViews(intent);
	}

	@Override
	protected void onThreeInputs(String value0, String value1, String value2) {
		super.onThreeInputs(value0, value1, value2);
		// The third input is stored as the seat filter and cleared to null by resetStock below.
		sellHelper.setSeatFilter(value2);
	}

	@Override
	protected void resetStock(boolean delay) {
		super.resetStock(delay);
		sellHelper.setSeatFilter(null);
	}

	@Override
	protected void onTablePacket(TablePacket pac) {
		showProgress();

		// Unlike the market sell screen, no entrust type is passed, and the price is taken from
		// the view.
		sellHelper
				.resetAndSubmit(entrustView.getExchangeType(),
						entrustView.getCode(), entrustView.getAmountText(),
						entrustView.getPrice(), entrustView.getAccount());
		resetStock(true);
	}

	@Override
	protected String getEntrustNo2(INetworkEvent event) {
		EntrustConfirmPacket packet = new EntrustConfirmPacket(
				event.getMessageBody());
		String entrustNo = packet.getEntrustNo();
		return entrustNo;
	}

	@Override
	protected void submitEntrust(String price) {
		// The cast requires entrustView to be a TradeNormalEntrustView, and the price is whatever
		// the caller passes.
		sellHelper
				.startEntrust(tradeCallback,
						((TradeNormalEntrustView) entrustView),
						entrustView.getCode(), entrustView.getAccount(),
						entrustView.getExchangeType(),
						entrustView.getEntrustType(), price);
	}
}
