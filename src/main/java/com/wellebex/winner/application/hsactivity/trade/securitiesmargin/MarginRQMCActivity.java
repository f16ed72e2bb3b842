/*
 * Sell-side margin entrust screen built on SellEntrustActivity with a TradeMarketEntrustView.
 * initViews sets an amount unit of 100 and replaces the price property list with a single
 * limit-price entry. Each price input sends a MarginSloSellableQuery whose 703 reply sets the
 * enable amount, and onEntrustReset builds the MarginEntrustPacket shown in the confirm dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;

import java.util.ArrayList;
import java.util.List;

import unnamed.TradeConstants;
import unnamed.TradeQuoteRequests;
import unnamed.LicenseUtil;

/**
 * 融券卖出
 */
public class MarginRQMCActivity extends SellEntrustActivity {

	/**
	 * Alias of entrustView as a TradeMarketEntrustView, set in initViews.
	 */
	TradeMarketEntrustView marketEntrustView;

	/**
	 * The list holds only LIMIT_PRICE_NAME, so the dropdown offers a single price property.
	 */
	private void setupEntrustPropAdapter() {
		final List<CharSequence> entrustPropList = new ArrayList<CharSequence>();
		entrustPropList.add(TradeConstants.LIMIT_PRICE_NAME);

		ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<CharSequence>(this, R.layout.trade_mktbuy_item, entrustPropList);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		marketEntrustView.setEntrustPropAdapter(arrayAdapter);
	}

	/**
	 * A null result changes nothing, and no rows shows "0". Otherwise the first row, index 0,
	 * supplies the amount.
	 */
	private void showSellableResult(MarginSloSellableQuery qryRet) {
		if (qryRet != null) {
			if (qryRet.getRowCount() <= 0) {
				entrustView.setEnableAmount("0");
			} else {
				qryRet.setIndex(0);
				entrustView.setEnableAmount(qryRet.getEnableAmount());
			}
		}
	}

	@Override
	protected void onRefresh() {
		TradeQuoteRequests.queryStockHolding(tradeCallback, null, true);
	}

	@Override
	protected void onEntrustReset() {
		if (checkEntrustReady()) {
			// 委托
			MarginEntrustPacket entrustPacket = new MarginEntrustPacket();
			entrustPacket.setStockAccount(entrustView.getStockAccount());
			entrustPacket.setStockCode(entrustView.getStockCode());
			entrustPacket.setExchangeType(entrustView.getExchangeType());
			entrustPacket.setEntrustAmount(entrustView.getEntrustAmount());
			entrustPacket.setEntrustType("7"); // 委托类型
			entrustPacket.setEntrustBs("2"); // 委托方向
			if (TradeConstants.LIMIT_PRICE_NAME.equals(((TradeMarketEntrustView) entrustView).getEntrustPropValue())) {
				entrustPacket.setEntrustPrice(entrustView.getPrice());
			} else {
				entrustPacket.setEntrustPrice("1");
			}
			// Read from entrustView directly, without the TradeMarketEntrustView cast used for the
			// price check above.
			entrustPacket.setEntrustProp(entrustView.getEntrustType());
			showConfirmDialog(entrustPacket);
		}
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_marketbuy_activity);
		super.initViews(savedInstanceState);
		// Set to true here, while both repayment screens set it to false.
		autoPriceEnabled = true;
		marketEntrustView = (TradeMarketEntrustView) entrustView;
		marketEntrustView.setFlagState(true);
		marketEntrustView.setAutoFillEnabled(false);
		marketEntrustView.setPriceRowVisibility(View.VISIBLE);
		buyFunctionId = 704;
		entrustView.setAmountUnit(100);

		// Must follow the marketEntrustView assignment, since it writes to that field.
		setupEntrustPropAdapter();
	}

	@Override
	protected boolean handleOtherEvent(final INetworkEvent networkEvent) {
		boolean isHandle = false;
		// Other function ids return false without reaching super.handleOtherEvent, unlike the
		// repayment screens, which pass unhandled events to the base.
		if (703 == networkEvent.getFunctionId()) {
			MarginSloSellableQuery packet = new MarginSloSellableQuery(networkEvent.getMessageBody());
			showSellableResult(packet);
			isHandle = true;
		}
		return isHandle;
	}

	@Override
	protected String getEntrustNo2(INetworkEvent msg) {
		MarginEntrustPacket packet = new MarginEntrustPacket(msg.getMessageBody());
		return packet.getEntrustNo();
	}

	@Override
	public CharSequence getAppTitle() {
		return "融券卖出";
	}

	@Override
	protected void onPriceInput(String price) {
		// An empty price clears the enable amount instead of querying. A non-numeric price still
		// sends the query, only without an entrust price.
		if (LicenseUtil.isEmpty((CharSequence) price)) {
			entrustView.setEnableAmount("");
		} else {
			MarginSloSellableQuery packet = new MarginSloSellableQuery();
			packet.setExchangeType(entrustView.getExchangeType());
			packet.setStockCode(entrustView.getStockCode());
			packet.setEntrustProp(entrustView.getEntrustType());
			packet.setStockAccount(entrustView.getStockAccount());

			if (LicenseUtil.isNumeric(this.marketEntrustView.getPrice())) {
				packet.setEntrustPrice(this.marketEntrustView.getPrice());
			}

			TradeQuoteRequests.sendTradeRequest(packet, tradeCallback);
		}
	}
}
