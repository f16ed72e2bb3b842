// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 714.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginSecuAssureInfoQuery extends TradeQuery {
	public MarginSecuAssureInfoQuery() {
		super(112, 714);
	}

	public MarginSecuAssureInfoQuery(byte[] body) {
		super(body);
	}

	public String getAssureRatio() {
		return getInfoByParam("assure_ratio");
	}

	public String getAssureRatioStd() {
		return getInfoByParam("assure_ratio_std");
	}

	public String getAssureStatus() {
		return getInfoByParam("assure_status");
	}

	public String getStockName() {
		return getInfoByParam("stock_name");
	}
}
