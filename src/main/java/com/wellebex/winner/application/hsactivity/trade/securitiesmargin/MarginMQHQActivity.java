/*
 * Buy-side margin entrust screen built on BuyEntrustActivity and a TradeMarginEntrustView, with
 * two mode options when LicenseUtil.isMarginRepayByIndex(2) is true. Choosing a stock calls
 * setStockInfo, which sends a MarginSloDebitQuery while the contract row is hidden. Each amount
 * change calls submitEntrust, which may send a MarginBuyableQuery. handleOtherEvent reads 702
 * replies into the enable amount or an error message and 722 replies into the amount-to-return
 * row, and onEntrustReset builds the MarginEntrustPacket shown in the confirm dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;

import unnamed.RepaymentQuantityListener;
import unnamed.TradeConstants;
import unnamed.StockQuote;
import unnamed.TradeQuoteRequests;
import unnamed.LicenseUtil;

/**
 * 融资融券-买券还券
 * 
 */
public class MarginMQHQActivity extends BuyEntrustActivity {

	public TradeMarginEntrustView marginEntrustView;

	/**
	 * An error number that is non-empty and not "0" shows the error info, if any, and leaves the
	 * enable amount as it was. An empty error number or "0" is treated as success.
	 */
	private void showBuyableResult(MarginBuyableQuery packet) {
		if (!LicenseUtil.isEmpty((CharSequence) packet.getErrorNo()) && !"0".equals(packet.getErrorNo())) {
			if (!LicenseUtil.isEmpty((CharSequence) packet.getErrorInfo())) {
				showStatusMessage(packet.getErrorInfo());
			}
		} else {// 成功
			entrustView.setEnableAmount(packet.getEnableAmount());
		}
	}

	/**
	 * getCode is called on stockInfo, so it must not be null here.
	 */
	private void querySloDebit(StockQuote stockInfo) {
		MarginSloDebitQuery query = new MarginSloDebitQuery();
		query.setQueryType("0");
		query.setStockCode(stockInfo.getCode());
		TradeQuoteRequests.sendTradeRequest(query, tradeCallback);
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
			// Type "7" with direction "1"; MarginRQMCActivity sends type "7" with direction "2".
			entrustPacket.setEntrustType("7");
			entrustPacket.setEntrustBs("1");
			if (TradeConstants.LIMIT_PRICE_NAME.equals(((TradeMarketEntrustView) entrustView).getEntrustPropValue())) {
				entrustPacket.setEntrustPrice(entrustView.getPrice());
			} else {
				entrustPacket.setEntrustPrice("1");
			}
			
			if(!marginEntrustView.isContractNoHidden()){
				String no = marginEntrustView.loadAccountAdapter();
				entrustPacket.setSerialNo(no);
			}
			
			entrustPacket.setEntrustProp(((TradeMarketEntrustView) entrustView).getEntrustType());
			showConfirmDialog(entrustPacket);
		}
	}

	/**
	 * Unlike MarginMQHKActivity, this skips super.refreshContractState and sends nothing while the
	 * contract row is hidden; for that case the debit lookup runs from setStockInfo instead.
	 */
	@Override
	public void refreshContractState() {
		if(!marginEntrustView.isContractNoHidden()){
			marginEntrustView.requestContractQuery();
		}
	}

	@Override
	protected void setStockInfo(StockQuote stockInfo) {
		super.setStockInfo(stockInfo);
		// Runs after the base stores the stock, and only while no contract row is shown.
		if (marginEntrustView.isContractNoHidden()) {
			querySloDebit(stockInfo);
		}
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_margin_marketbuy_activity);
		super.initViews(savedInstanceState);
		autoPriceEnabled = false;
		marginEntrustView = (TradeMarginEntrustView) entrustView;
		marginEntrustView.setFlagState(true);
		marginEntrustView.setQueryType("1");
		marginEntrustView.setPriceRowVisibility(View.VISIBLE);
		if (LicenseUtil.isMarginRepayByIndex(2)) {
			marginEntrustView.setModeSelectorVisible(true);
			marginEntrustView.initCodeWatcher();

			marginEntrustView.addModeOption(getResources().getString(R.string.rr_huan_quan_fang_shi_auto));
			marginEntrustView.addModeOption(getResources().getString(R.string.rr_huan_quan_fang_shi_custom));
		}
		// The row starts hidden; a 722 reply with a non-empty value shows it.
		marginEntrustView.setNeedReturnVisible(false);
		marginEntrustView.setNeedReturnLabel("应还数量");
		marginEntrustView.setCompactType("rq");
		marginEntrustView.setModeChangeListener(new RepaymentQuantityListener(this));
		buyFunctionId = 704;
	}

	@Override
	protected boolean handleOtherEvent(final INetworkEvent networkEvent) {
		boolean isHandle = false;
		if (702 == networkEvent.getFunctionId()) {
			showBuyableResult(new MarginBuyableQuery(networkEvent.getMessageBody()));
			isHandle = true;
		}

		if (722 == networkEvent.getFunctionId()) {
			// Not marked handled, so the event still goes to super.handleOtherEvent. With license
			// index 2 on, the real compact amount is shown, otherwise the payback return amount;
			// an empty value hides the row again.
			MarginSloDebitQuery debitQuery = new MarginSloDebitQuery(networkEvent.getMessageBody());
			String str = "";
			if (LicenseUtil.isMarginRepayByIndex(2)) {
				str = debitQuery.getRealCompactAmount();
			} else {
				str = debitQuery.getPaybackReturnAmount();
			}
			if (LicenseUtil.isEmpty((CharSequence) str)) {
				marginEntrustView.setNeedReturnVisible(false);
			} else {
				marginEntrustView.setNeedReturnVisible(true);
				marginEntrustView.setNeedReturnValue(str);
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
		if (stockInfo != null) {
			String account = entrustView.getStockAccount();
			if (account != null && account.length() > 0) {
				String entrustProp = entrustView.getEntrustType();
				boolean bSuc = true;
				// With an empty or limit property, the price must be non-empty and numeric and the
				// property is forced to LIMIT_PRICE_CODE; otherwise nothing is sent. Any other
				// property replaces the price with "1". Example: an empty property with price
				// "10.5" sends LIMIT_PRICE_CODE and "10.5", while a null price sends nothing.
				if (LicenseUtil.isEmpty((CharSequence) entrustProp) || TradeConstants.LIMIT_PRICE_CODE.equals(entrustProp)) {
					// 限价买入
					if (LicenseUtil.isEmpty((CharSequence) price) || !LicenseUtil.isNumeric(price)) {
						bSuc = false;
					} else {
						entrustProp = TradeConstants.LIMIT_PRICE_CODE.toString();
					}
				} else {
					price = "1";
				}
				if (bSuc) {
					MarginBuyableQuery packet = new MarginBuyableQuery();
					packet.setStockAccount(account);
					packet.setExchangeType(entrustView.getExchangeType());
					packet.setStockCode(stockInfo.getCode());
					packet.setEntrustPrice(price);
					packet.setEntrustProp(entrustProp);
					packet.setEntrustType("7");
					TradeQuoteRequests.sendTradeRequest(packet, tradeCallback);
				}
			} else {
				// Reached only when a stock is set but the account is null or empty.
				showStatusMessage("股东代码不存在!");
			}
		}
	}

	@Override
	public CharSequence getAppTitle() {
		return "买券还券";
	}

	@Override
	public void onAmountChanged(String amount) {
		// Passes a null price, so with a limit property no query is sent. Only non-limit
		// properties, which substitute "1", send a MarginBuyableQuery on an amount change.
		submitEntrust(null);
	}
}
