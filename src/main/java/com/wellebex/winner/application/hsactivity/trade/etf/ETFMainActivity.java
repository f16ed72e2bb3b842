/*
 * Abstract base for the ETF order screens. It records the page id that opened it and maps that id
 * to an ETF code type that subclasses put into their packets. It refreshes stock holdings on
 * demand. On entrust, it shows a confirm dialog for the packet the subclass builds.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

import java.util.HashMap;

import unnamed.TradeAccountHelper;
import unnamed.TradeQuoteRequests;

public abstract class ETFMainActivity extends EntrustActivity {

	
	protected String activityId2;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured here so getEtfCodeType can map the opening page id to an ETF code type.
		activityId2 = getIntent().getStringExtra(
				"activity_id");
	}

	// ETF code type for each page id
	private static HashMap<String, String> etfTypeMap = new HashMap<String, String>();
	static {
		etfTypeMap.put("1-21-13-1-2", "1");
		etfTypeMap.put("1-21-13-1-3", "1");
		etfTypeMap.put("1-21-13-1-4", "1");
		etfTypeMap.put("1-21-13-3-2", "2");
		etfTypeMap.put("1-21-13-3-1", "2");
		etfTypeMap.put("1-21-13-2-5", "3");
		etfTypeMap.put("1-21-13-2-6", "3");
		etfTypeMap.put("1-21-13-2-3", "3");
		etfTypeMap.put("1-21-13-2-1", "3");
		etfTypeMap.put("1-21-13-2-2", "3");
	}

	/**
	 * Returns null for any id missing from the map, such as 1-21-13-4-1 or the withdraw pages. For
	 * example, 1-21-13-2-6 gives "3" and 1-21-13-1-2 gives "1".
	 */
	protected String getEtfCodeType() {
		return etfTypeMap.get(activityId2);
	}

	@Override
	protected void onRefresh() {
		TradeQuoteRequests.queryStockHolding(tradeCallback,
				null, TradeAccountHelper.isMarginAccount());
	}

	@Override
	protected void onEntrustReset() {
		// The dialog appears only when checkEntrustReady passes, so buildEntrustPacket runs only
		// on input that has passed that check.
		if (checkEntrustReady())
			showConfirmDialog(buildEntrustPacket());
	}

	abstract public TablePacket buildEntrustPacket();
	
}
