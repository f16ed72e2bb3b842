// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 112, function 722.
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class MarginSloDebitQuery extends TradeQuery {
	public MarginSloDebitQuery() {
		super(112, 722);
	}

	public MarginSloDebitQuery(byte[] body) {
		super(body);
	}

	public String getPaybackReturnAmount() {
		return getInfoByParam("payback_return_amount");
	}

	public String getRealCompactAmount() {
		return getInfoByParam("real_compact_amount");
	}

	public String getTransferReturnAmount() {
		return getInfoByParam("transfer_return_amount");
	}

	public void setQueryType(String queryType) {
		setInfoByParam("query_type", queryType);
	}
}
