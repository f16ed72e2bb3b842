/*
 * Shows contract details for the stock the screen was opened with. onResume takes currentStock
 * into quoteHolder, shows progress, subscribes to that code's fields and contract data with
 * handler10 as the callback, and registers with QuoteRegistry. onPause unregisters it. Auto-push
 * packets update the held quote's price. Selecting or switching stocks reopens the contract screen
 * for the new quote.
 */
package com.wellebex.winner.application.hsactivity.quote.contract;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.QuoteRegistry;
import unnamed.CodeListProvider;
import unnamed.ContractMessageHandler;
import unnamed.ContractTouchListener;
import unnamed.StockQuote;
import unnamed.TradeQuoteRequests;

public class ContractActivity extends AbstractStockActivity implements
		CodeListProvider {

	/**
	 * Public, and passed as the callback for the fields-and-contract subscription in onResume.
	 */
	public Handler handler10 = new ContractMessageHandler(this);
	private ListView contractList;
	private StockQuote quoteHolder;
	@Override
	public CharSequence getAppTitle() {
		return "合约详情";
	}

	@Override
	protected boolean isPageSwitchAllowed() {
		return false;
	}

	@Override
	public void initViews(Bundle state) {
		super.initViews(state);
		setContentView(R.layout.quote_contract_activity);
		contractList = (ListView) findViewById(R.id.contractlist);
		// Touches on the list go to ContractTouchListener, which is given this activity. The
		// gestureDetector exposed by getGestureDetector is set up straight after.
		contractList.setOnTouchListener(new ContractTouchListener(this));
		initGestureDetector();

	}

	
	@Override
	public void onAutoPush(QuoteRtdAutoPacket quoteRtdAutoPacket) {
		// The price changes only when setAnsCodeInfo with the held code returns true, and change
		// percent is then set to null.
		if (quoteRtdAutoPacket.setAnsCodeInfo(quoteHolder.getCodeInfo())) {
			quoteHolder.setPrice(quoteRtdAutoPacket.getNewPrice());
			quoteHolder.setChangePercent(null);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		QuoteRegistry.update(this);
	}

	@Override
	protected void onPause() {
		// Unregisters before super.onPause.
		QuoteRegistry.unregister(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The held quote is the stock this screen was opened (or last re-opened) for.
		quoteHolder = currentStock;
		showProgress();
		TradeQuoteRequests.subscribeFieldsAndContract(quoteHolder
				.getCodeInfo(), null, handler10);
		// Registration comes after the subscription request and is undone in onPause.
		QuoteRegistry.register(this);
	}

	@Override
	protected void onStockSelected(StockQuote quote) {
		// Reopens this screen through ActivityNavigator for the chosen quote and shows its name.
		ActivityNavigator.openContract(this, quote);
		showMessage(quote.getName());
	}

	@Override
	protected void onStockSwitched(StockQuote quote) {
		// Same handling as onStockSelected.
		ActivityNavigator.openContract(this, quote);
		showMessage(quote.getName());
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		// Returns a list holding only the held quote's code. quoteHolder is first assigned in
		// onResume, so a call before then throws NullPointerException.
		List<CodeInfo> dataList = new ArrayList<CodeInfo>();
		dataList.add(quoteHolder.getCodeInfo());
		return dataList;
	}

	public static GestureDetector getGestureDetector(ContractActivity activity) {
		return activity.gestureDetector;
	}

	public static StockQuote getQuoteHolder(ContractActivity activity) {
		return activity.quoteHolder;
	}

	public static ListView getContractList(ContractActivity activity) {
		return activity.contractList;
	}

}
