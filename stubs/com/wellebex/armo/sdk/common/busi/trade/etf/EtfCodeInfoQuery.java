// Stand-in for the network SDK (not the vendor's code), written from the app's callers:
// the trade query of subsystem 103, function 6304.
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class EtfCodeInfoQuery extends TradeQuery {
	public EtfCodeInfoQuery() {
		super(103, 6304);
	}

	public EtfCodeInfoQuery(byte[] body) {
		super(body);
	}

	public String getCashMax() {
		return getInfoByParam("cash_max");
	}

	public String getCashMin() {
		return getInfoByParam("cash_min");
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}

	public String getStockName() {
		return getInfoByParam("stock_name");
	}

	public void setStockCode3(String stockCode3) {
		setInfoByParam("stock_code3", stockCode3);
	}
}
