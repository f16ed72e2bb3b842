/*
 * Sell-side margin entrust screen built on SellEntrustActivity and a TradeMarginEntrustView.
 * initViews configures the view and adds two repayment-mode options when
 * LicenseUtil.isMarginRepayByIndex(1) is true. submitEntrust sends a MarginFinEntrustCodePacket
 * and then calls queryDebitSummary, and handleOtherEvent routes replies by function id: 700 sets
 * the enable amount and 705 sets the amount due. The contract number row decides the rest: while
 * it is hidden the debit summary is queried, and while it is shown contracts are queried and
 * onEntrustReset attaches a serial number to the packet.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinEntrustCodePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;

import unnamed.RepaymentModeListener;
import unnamed.TradeConstants;
import unnamed.TradeQuoteRequests;
import unnamed.LicenseUtil;

/**
 * 融资融券-卖券还款
 */
public class MarginMQHKActivity extends SellEntrustActivity {

	/**
	 * Same object as entrustView, cast in initViews; it is null until then, so every method that
	 * uses it needs initViews to have run.
	 */
	public TradeMarginEntrustView marginEntrustView;

	/**
	 * Does nothing while the contract number row is shown; in that case refreshContractState asks
	 * the view for contracts instead.
	 */
	private void queryDebitSummary() {
		if (marginEntrustView.isContractNoHidden()) {
			MarginDebitSummaryQuery query = new MarginDebitSummaryQuery();
			query.setMoneyType("0");
			TradeQuoteRequests.sendTradeRequest(query, tradeCallback);
		}
	}

	/**
	 * A null packet leaves the shown amount as it was, and no rows shows "0". Otherwise the first
	 * row, index 0, supplies the amount.
	 */
	private void showEnableAmount(MarginFinEntrustCodePacket packet) {
		if (packet != null) {
			if (packet.getRowCount() <= 0) {
				entrustView.setEnableAmount("0");
			} else {
				packet.setIndex(0);
				entrustView.setEnableAmount(packet.getEnableAmount());
			}
		}
	}

	public static void refreshDebitSummary(MarginMQHKActivity activity) {
		activity.queryDebitSummary();
	}

	@Override
	protected void onRefresh() {
		TradeQuoteRequests.queryStockHolding(tradeCallback, null, true);
	}

	@Override
	protected void onEntrustReset() {
		if (checkEntrustReady()) {
			MarginEntrustPacket entrustPacket = new MarginEntrustPacket();
			entrustPacket.setStockAccount(entrustView.getStockAccount());
			entrustPacket.setStockCode(entrustView.getStockCode());
			entrustPacket.setExchangeType(entrustView.getExchangeType());
			entrustPacket.setEntrustAmount(entrustView.getEntrustAmount());
			// Type "6" with direction "2"; the other entrust screens here send type "7".
			entrustPacket.setEntrustType("6");

			entrustPacket.setEntrustBs("2");
			// Limit orders send the typed price, and any other property sends the fixed value "1".
			// The cast requires entrustView to be a TradeMarketEntrustView.
			if (TradeConstants.LIMIT_PRICE_NAME.equals(((TradeMarketEntrustView) entrustView).getEntrustPropValue())) {
				entrustPacket.setEntrustPrice(entrustView.getPrice());
			} else {
				entrustPacket.setEntrustPrice("1");
			}
			entrustPacket.setEntrustProp(((TradeMarketEntrustView) entrustView).getEntrustType());

			if (!marginEntrustView.isContractNoHidden()) {
				String no = marginEntrustView.loadAccountAdapter();
				entrustPacket.setSerialNo(no);
			}

			showConfirmDialog(entrustPacket);
		}
	}

	@Override
	public void refreshContractState() {
		// The base refresh runs first, then one of the two lookups, depending on whether the
		// contract row is hidden.
		super.refreshContractState();
		if (marginEntrustView.isContractNoHidden()) {
			queryDebitSummary();
		} else {
			marginEntrustView.requestContractQuery();
		}
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_margin_marketbuy_activity);
		super.initViews(savedInstanceState);
		autoPriceEnabled = false;
		// Placed after super.initViews, which runs first here. The cast fails with
		// ClassCastException unless entrustView is a TradeMarginEntrustView.
		marginEntrustView = (TradeMarginEntrustView) entrustView;
		marginEntrustView.setFlagState(true);
		marginEntrustView.setQueryType("1");
		if (LicenseUtil.isMarginRepayByIndex(1)) {
			marginEntrustView.setModeSelectorVisible(true);
			marginEntrustView.initCodeWatcher();

			marginEntrustView.addModeOption(getResources().getString(R.string.rr_huan_kuan_fang_shi_auto));
			marginEntrustView.addModeOption(getResources().getString(R.string.rr_huan_kuan_fang_shi_custom));
		}
		marginEntrustView.setNeedReturnVisible(true);
		marginEntrustView.setCompactType("rz");
		marginEntrustView.setModeChangeListener(new RepaymentModeListener(this));
		marginEntrustView.setNeedReturnLabel("应还款额");
		marginEntrustView.setPriceRowVisibility(View.VISIBLE);
		buyFunctionId = 704;
	}

	@Override
	protected boolean handleOtherEvent(final INetworkEvent networkEvent) {
		boolean isHandle = false;
		// 705 replies are marked handled. 700 replies update the enable amount but leave isHandle
		// false, so they still reach super.handleOtherEvent.
		if (705 == networkEvent.getFunctionId()) {

			MarginDebitSummaryQuery packet = new MarginDebitSummaryQuery(networkEvent.getMessageBody());
			marginEntrustView.setNeedReturnValue(packet.getNeedReturnBalance());
			isHandle = true;
		}
		if (700 == networkEvent.getFunctionId()) {
			MarginFinEntrustCodePacket packet = new MarginFinEntrustCodePacket(networkEvent.getMessageBody());
			if (packet != null && packet.getAnsDataObj() != null) {
				showEnableAmount(packet);
			}
		}
		if (!isHandle) {
			isHandle = super.handleOtherEvent(networkEvent);
		}
		return isHandle;
	}

	@Override
	protected String getEntrustNo2(INetworkEvent msg) {
		MarginEntrustPacket packet = new MarginEntrustPacket(msg.getMessageBody());
		return packet.getEntrustNo();
	}

	@Override
	protected void submitEntrust(String price) {
		MarginFinEntrustCodePacket requestPacket = new MarginFinEntrustCodePacket();
		requestPacket.setExchangeType(entrustView.getExchangeType());
		requestPacket.setEntrustProp(entrustView.getEntrustType());
		requestPacket.setStockCode(entrustView.getStockCode());
		requestPacket.setStockAccount(entrustView.getStockAccount());
		TradeQuoteRequests.sendTablePacket(requestPacket, tradeCallback, false);

		queryDebitSummary();
	}

	@Override
	public CharSequence getAppTitle() {
		return "卖券还款";
	}
}
